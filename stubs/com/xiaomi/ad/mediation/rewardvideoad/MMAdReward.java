// Stand-in for the Mi ad-mediation SDK (an ad service, not rebuilt): called members only.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
    public final int value;

    MMAdReward(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "MMAdReward{value=" + value + "}";
    }
}
