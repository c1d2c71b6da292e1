// Stand-in for the Mi ad-mediation SDK (an ad service, not rebuilt): called members only.
// Shows over the activity; a tap on the ad closes it.
package com.xiaomi.ad.mediation.fullscreeninterstitialad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.xiaomi.ad.mediation.StandInAd;

public class MMFullScreenInterstitialAd {
    private FullScreenInterstitialAdInteractionListener listener;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        View view = StandInAd.show(activity, null, Color.rgb(57, 73, 171));
        view.setOnClickListener(v -> {
            StandInAd.remove(view);
            listener.onAdClosed(this);
        });
        listener.onAdShown(this);
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);
    }
}
