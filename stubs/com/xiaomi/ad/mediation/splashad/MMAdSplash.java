// Stand-in for the Mi ad-mediation SDK (an ad service, not rebuilt): called members only.
// The splash shows at once in the config's container and is dismissed after three seconds.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

public class MMAdSplash extends StandInAd {
    public MMAdSplash(Context context, String adId) {
        super(context);
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        answer(config.activity, () -> {
            View view = StandInAd.show(config.activity, config.container, Color.rgb(255, 160, 0));
            listener.onAdShow();
            StandInAd.MAIN.postDelayed(() -> {
                StandInAd.remove(view);
                listener.onAdDismissed();
            }, 3000);
        }, listener::onError);
    }

    public interface SplashAdInteractionListener {
        void onAdSkip();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
