// Stand-in for the Mi ad-mediation SDK (an ad service, not rebuilt): called members only.
package com.xiaomi.ad.mediation.fullscreeninterstitialad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

public class MMAdFullScreenInterstitial extends StandInAd {
    /**
     * The ad id is ignored in this stub; the SDK loads the ad unit that id names.
     */
    public MMAdFullScreenInterstitial(Context context, String adId) {
        super(context);
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        answer(context,
                () -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd()),
                listener::onFullScreenInterstitialAdLoadError);
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
