// Stand-in for the Mi ad-mediation SDK (an ad service, not rebuilt): called members only.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

public class MMAdRewardVideo {
    private final Context context;

    public MMAdRewardVideo(Context context, String adId) {
        this.context = context;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        StandInAd.load(context,
                () -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd(config.rewardCount)),
                () -> listener.onRewardVideoAdLoadError(StandInAd.NO_ACTIVITY));
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
