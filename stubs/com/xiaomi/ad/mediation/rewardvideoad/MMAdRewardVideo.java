// Stand-in for the Mi ad-mediation SDK (an ad service, not rebuilt): called members only.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

public class MMAdRewardVideo extends StandInAd {
    /**
     * This stub ignores adId, unlike the Mi SDK, which loads the ad unit it names.
     */
    public MMAdRewardVideo(Context context, String adId) {
        super(context);
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        answer(context,
                () -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd(config.rewardCount)),
                listener::onRewardVideoAdLoadError);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
