// Stand-in for the Mi ad-mediation SDK (an ad service, not rebuilt): called members only.
package com.xiaomi.ad.mediation.template;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate extends StandInAd {
    /**
     * This stub ignores adId, unlike the Mi SDK, which loads the ad unit it names.
     */
    public MMAdTemplate(Context context, String adId) {
        super(context);
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        answer(context,
                () -> listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd((Activity) context, config))),
                listener::onTemplateAdLoadError);
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }
}
