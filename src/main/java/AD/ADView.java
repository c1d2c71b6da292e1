/*
 * Builds the ad overlay views for the activity in ADBridge.ADActive and keeps every container and
 * inflated native layout in static fields for other code to fill and show. InitView reads the
 * screen size first, because every size and margin below is a fraction of width and height. It
 * then creates the bottom feed container and posts the banner, interstitial and TM layouts into
 * it. The banner, template and back-template containers come from separate calls that also need
 * GetDisplayMetrics to have run. All views are added through addContentView, and every container
 * except the banner one starts invisible.
 */
package AD;

import Tool.Utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fqhx.game.kbdmm5.mi.R;

import demo.JSBridge;

public class ADView {
    private static final String TAG = "ADView";
    /**
     * Filled by GetDisplayMetrics. Until it runs, height and width stay 0, and every
     * fraction-based size and margin computed from them would be 0 too.
     */
    public static DisplayMetrics displayMetrics;
    public static int height;
    public static int width;
    public static FrameLayout bannerContainer;
    public static FrameLayout splashContainer;
    public static FrameLayout templateContainer;

    public static RelativeLayout backTemplateContainer;
    public static RelativeLayout feedContainer;
    /**
     * Each native layout has four references: the inflated root, its view_ad_view content area,
     * its view_ad_cta text and its view_ad_container group. The TM layout uses the same ids with a
     * _tm suffix. All are assigned in the matching SetFeed method.
     */
    public static View NativeBannerView;
    public static TextView NativeBannerTextView;
    public static ViewGroup NativeBannerViewGroup;
    public static View NativeBannerContentView;
    public static View NativeInterstitialView;
    public static TextView NativeInterstitialTextView;
    public static ViewGroup NativeInterstitialViewGroup;
    public static View NativeInterstitialContentView;
    public static View NativeTMView;
    public static TextView NativeTMTextView;
    public static ViewGroup NativeTMViewGroup;
    public static View NativeTMContentView;
    public static View feedView;
    public static TextView feedTextView;


    /**
     * Order matters here. Metrics must come before any sizing, and SetFeedView must come before
     * the three SetFeed calls, whose posted tasks add views into feedContainer.
     */
    public static void InitView() {
        GetDisplayMetrics();

        SetFeedView();
        SetFeedBannerView();
        SetFeedInterstitialView();
        SetFeedTMView();
    }

    public static void SetBannerView() {

        bannerContainer = new FrameLayout(ADBridge.ADActive);
        Utils.dp2px(ADBridge.ADActive,450);

        // The banner box is half the width and a fifth of the height. On a 1080 x 2340 screen that
        // is 540 x 468, placed 324 px from the left and 1989 px from the top.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(width*0.5),(int)(height*0.2));
        params.leftMargin = (int)(width*0.3);
        params.rightMargin = (int)(width*0.3);
        params.topMargin = (int)(height*0.85);
        Log.e(TAG,"是"+height);
        ADBridge.ADActive.addContentView(bannerContainer, params);

        // Raising the container keeps it drawn above the views that were added to the content
        // frame before it.
        TopView(bannerContainer);
    }

    public static void GetDisplayMetrics() {
        displayMetrics = new DisplayMetrics();
        ADBridge.ADActive.getWindowManager()
                .getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;

    }

    public static void SetTemplateView() {
        templateContainer = new FrameLayout(ADBridge.ADActive);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The container fills the parent minus a fifth of the width on each side and 6% of the
        // height on top. For example, a width of 1080 gives side margins of 216 px.
        params.leftMargin = (int)(width*0.2);
        params.rightMargin = (int)(width*0.2);
        params.topMargin = (int)(height*0.06);

        // Alpha 160 out of 255 gives a translucent black backdrop behind the ad.
        templateContainer.setBackgroundColor(Color.argb(160, 0, 0, 0));
        templateContainer.setVisibility(View.INVISIBLE);

        // Registering a listener makes the container clickable, so taps on the backdrop are
        // consumed and logged instead of reaching the views underneath.
        templateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: 插屏屏蔽点击");
            }
        });

        ADBridge.ADActive.addContentView(templateContainer, params);

        TopView(templateContainer);
    }

    public static void SetBackTemplateView() {
        backTemplateContainer = new RelativeLayout(ADBridge.ADActive);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // This is the same touch-consuming backdrop idea as the template container, but tinted a
        // translucent dark red and with no margins.
        backTemplateContainer.setBackgroundColor(Color.argb(160, 120, 0, 0));

        backTemplateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: 插屏屏蔽点击");
            }
        });

        ViewPager p = (ViewPager) backTemplateContainer.getParent();
        if (p != null) {
            Log.d(TAG,"父布局为----》"+p);
            p.removeAllViews();
        }

        backTemplateContainer.setVisibility(View.INVISIBLE);
        ADBridge.ADActive.addContentView(backTemplateContainer, params);
    }

    public static void SetFeedView() {
        feedContainer = new RelativeLayout(ADBridge.ADActive);
        // The feed container spans the full width, takes the height of its children and is pinned
        // to the bottom centre of the content frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        feedContainer.setVisibility(View.INVISIBLE);
        ADBridge.ADActive.addContentView(feedContainer, params);
    }

    public static void SetFeedBannerView() {
        LayoutInflater inflater = (LayoutInflater) ADBridge.ADActive.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent so it can be attached later with its own
        // RelativeLayout params.
        NativeBannerView = inflater.inflate(R.layout.native_banner, null);
        NativeBannerContentView          = NativeBannerView.findViewById(R.id.view_ad_view);
        NativeBannerTextView             = NativeBannerView.findViewById(R.id.view_ad_cta);
        NativeBannerViewGroup            = NativeBannerView.findViewById(R.id.view_ad_container);
        // The banner is half the width and a fifth of the height, anchored to the bottom-left and
        // pushed in from the left by a fifth of the width.
        RelativeLayout.LayoutParams nb_params = new RelativeLayout.LayoutParams((int)(width*0.5),(int)(height*0.2));
        nb_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        nb_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        nb_params.leftMargin = (int)(width*0.2);
        nb_params.rightMargin = (int)(width*0.4);
        nb_params.topMargin = (int)(height*0.86);

        // The add is posted rather than done here, so it runs when JSBridge.m_Handler processes
        // the task. By then feedContainer must exist, which InitView ensures by calling
        // SetFeedView first.
        JSBridge.m_Handler.post(
                () -> {
                    feedContainer.addView(NativeBannerView, nb_params);
                    feedContainer.setVisibility(View.INVISIBLE);
                }
        );

        // Closing hides the whole feedContainer, so the interstitial and TM views it holds
        // disappear together with the banner.
        NativeBannerView.findViewById(R.id.close_btn).setOnClickListener(
                view -> feedContainer.setVisibility(View.INVISIBLE)
        );
    }

    public static void SetFeedInterstitialView() {
        LayoutInflater inflater = (LayoutInflater) ADBridge.ADActive.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        NativeInterstitialView = inflater.inflate(R.layout.native_interstitial, null);
        NativeInterstitialContentView = NativeInterstitialView.findViewById(R.id.view_ad_view);
        NativeInterstitialTextView = NativeInterstitialView.findViewById(R.id.view_ad_cta);
        NativeInterstitialViewGroup = NativeInterstitialView.findViewById(R.id.view_ad_container);

        // A Handler built without arguments binds to the calling thread's Looper, so this method
        // must run on a thread that has one. The view is added without layout params and so gets
        // the RelativeLayout defaults.
        Handler handler = new Handler();
        handler.post(
                () -> {
                    feedContainer.addView(NativeInterstitialView);
                    feedContainer.setVisibility(View.INVISIBLE);
                }
        );

        NativeInterstitialView.findViewById(R.id.close_btn).setOnClickListener(
                view -> feedContainer.setVisibility(View.INVISIBLE)
        );
    }

    public static void SetFeedTMView() {
        LayoutInflater inflater = (LayoutInflater) ADBridge.ADActive.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        NativeTMView = inflater.inflate(R.layout.native_tm, null);
        NativeTMContentView = NativeTMView.findViewById(R.id.view_ad_view_tm);
        NativeTMTextView = NativeTMView.findViewById(R.id.view_ad_cta_tm);
        NativeTMViewGroup = NativeTMView.findViewById(R.id.view_ad_container_tm);

        Handler handler = new Handler();
        handler.post(
                () -> {
                    feedContainer.addView(NativeTMView);
                    feedContainer.setVisibility(View.INVISIBLE);
                }
        );
    }

    /**
     * Moves the view to the top of its parent's drawing order, so it draws over siblings that were
     * added earlier.
     */
    public static void TopView(FrameLayout view) {
        view.bringToFront();
    }

}
