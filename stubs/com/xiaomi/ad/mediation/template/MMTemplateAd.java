// Stand-in for the Mi ad-mediation SDK (an ad service, not rebuilt): called members only.
// Shows in the config's template container, in place of what it held; a tap on the ad dismisses it.
package com.xiaomi.ad.mediation.template;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

public class MMTemplateAd {
    private final Activity activity;
    private final MMAdConfig config;
    private View view;

    MMTemplateAd(Activity activity, MMAdConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        config.container.removeAllViews();
        view = StandInAd.show(activity, config.container, Color.rgb(0, 150, 136));
        view.setOnClickListener(v -> {
            destroy();
            listener.onAdDismissed();
        });
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public void destroy() {
        StandInAd.remove(view);
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
