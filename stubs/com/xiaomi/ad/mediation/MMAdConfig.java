// Stand-in for the Mi ad-mediation SDK (an ad service, not rebuilt): called members only.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Plain settings holder; both container setters, and both activity setters, share one field.
 */
public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int rewardCount;
    public Activity activity;
    public ViewGroup container;

    public void setSplashActivity(Activity activity) {
        this.activity = activity;
    }

    public void setSplashContainer(ViewGroup container) {
        this.container = container;
    }

    public void setTemplateContainer(ViewGroup container) {
        this.container = container;
    }

    public void setRewardVideoActivity(Activity activity) {
        this.activity = activity;
    }
}
