/*
 * Loads one splash ad into ADView.splashContainer, hosted by ADBridge.ADSplashActive. Skip, error
 * and dismissal all finish that splash activity, while show and click clear ADSwitch.CanAwake.
 * InitSplash must build the config and listener before loading, because ADLoad passes both static
 * fields to the SDK.
 */
package AD;

import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class ADSplash {
    private static final String TAG = ADSplash.class.getSimpleName();


    private static MMAdConfig adConfig;
    private static MMAdSplash splash;
    private static MMAdSplash.SplashAdInteractionListener splashAdInteractionListener;

    /**
     * Builds the config again on every call, with no guard, and starts a new load each time.
     */
    public static void InitSplash(){
        InitParams();
        ADLoad();
        Log.e("555","InitSplash");
    }

    private static void InitParams (){
        adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;

        adConfig.setSplashActivity(ADBridge.ADSplashActive);
        adConfig.setSplashContainer(ADView.splashContainer);

        // All three ways the splash can end call finish() on the splash activity, so an error does
        // not leave the user on a blank splash screen.
        splashAdInteractionListener = new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdSkip() {
                Log.e(TAG,"onAdSkip");
                ADBridge.ADSplashActive.finish();
            }

            @Override
            public void onError(MMAdError mmAdError) {
                Log.e(TAG,"onError "+mmAdError.toString());
                ADBridge.ADSplashActive.finish();
            }

            @Override
            public void onAdShow() {
                // Showing or clicking the splash clears the shared CanAwake flag; nothing in this
                // class sets it back to true.
                ADSwitch.CanAwake = false;
                Log.e(TAG,"onAdShow");
            }

            @Override
            public void onAdClicked() {
                ADSwitch.CanAwake = false;
                Log.e(TAG,"onAdClicked");
            }

            @Override
            public void onAdDismissed() {
                Log.e(TAG,"onAdDismissed");
                ADBridge.ADSplashActive.finish();
            }
        };

    }

    private static void ADLoad(){
        // The ad object is created with ADBridge.ADActive, while the config above points display
        // at ADSplashActive and the splash container.
        splash = new MMAdSplash(ADBridge.ADActive, "b25e02a42dfda6ca3002bc637fce8a9e");
        splash.load(adConfig, splashAdInteractionListener);
    }


}
