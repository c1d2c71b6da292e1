// Stand-in for the Mi ad-mediation SDK (an ad service, not rebuilt): called members only.
package com.xiaomi.ad.mediation.fullscreeninterstitialad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

public class MMAdFullScreenInterstitial {
    private final Context context;

    public MMAdFullScreenInterstitial(Context context, String adId) {
        this.context = context;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        StandInAd.load(context,
                () -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd()),
                () -> listener.onFullScreenInterstitialAdLoadError(StandInAd.NO_ACTIVITY));
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
