// Part of the stand-in for the Mi ad-mediation SDK (an ad service, not rebuilt); not an SDK
// class: what every stand-in ad loader shares. Loads answer on the main looper; a shown ad is a
// plain coloured view.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.Consumer;

public class StandInAd {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final MMAdError NO_ACTIVITY = new MMAdError(-100, "no activity to show the ad in");
    protected final Context context;

    protected StandInAd(Context context) {
        this.context = context;
    }

    public void onCreate() {
    }

    /** Answers a load on the main looper: loaded with an activity to show in, else NO_ACTIVITY. */
    protected static void answer(Context context, Runnable loaded, Consumer<MMAdError> failed) {
        MAIN.post(context instanceof Activity ? loaded : () -> failed.accept(NO_ACTIVITY));
    }

    /** Puts a view of the colour into the container, or over the activity's content. */
    public static View show(Activity activity, ViewGroup container, int color) {
        View view = new View(activity);
        view.setBackgroundColor(color);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        if (container != null) {
            container.addView(view, params);
        } else {
            activity.addContentView(view, params);
        }
        return view;
    }

    public static void remove(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
