// Stand-in for the Mi ad-mediation SDK (an ad service, not rebuilt): called members only.
// The video plays over the activity for five seconds: shown, then complete, reward and closed.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

public class MMRewardVideoAd {
    private final int rewardCount;
    private RewardVideoAdInteractionListener listener;

    MMRewardVideoAd(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        View view = StandInAd.show(activity, null, Color.rgb(198, 40, 40));
        listener.onAdShown(this);
        StandInAd.MAIN.postDelayed(() -> {
            listener.onAdVideoComplete(this);
            listener.onAdReward(this, new MMAdReward(rewardCount));
            StandInAd.remove(view);
            listener.onAdClosed(this);
        }, 5000);
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}
