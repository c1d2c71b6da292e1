/*
 * Loads a full-screen interstitial ad and shows it on ADBridge.ADActive. ADShow builds the shared
 * config and both listeners only once, then makes a new loader on every call and starts a load.
 * When the load answers, the loaded listener attaches the interaction listener and shows the ad at
 * once; a load error is only logged. The ad being shown clears ADSwitch.CanAwake.
 */
package AD;

import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitialad.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitialad.MMFullScreenInterstitialAd;

public class ADInterstitial {
    private static final String TAG = ADInterstitial.class.getSimpleName();

    private static MMAdConfig adConfig;
    private static MMAdFullScreenInterstitial interstitial;
    private static MMAdFullScreenInterstitial.FullScreenInterstitialAdListener interstitialAdListener;
    private static MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener interstitialAdInteractionListener;

    private static void InitParams(){
        // Config and listeners are static and are reused by every later ADShow call.
        if (adConfig!=null){
            return;
        }
        adConfig = new MMAdConfig();
        // A fixed portrait size of 1080 by 1920 for both image and view, not read from the screen.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;

        interstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Log.e(TAG,"onFullScreenInterstitialAdLoaded--> " + mmFullScreenInterstitialAd);
                // Set before showAd so the shown and closed callbacks reach this listener.
                mmFullScreenInterstitialAd.setInteractionListener(interstitialAdInteractionListener);
                // Reads ADActive when the load answers, so a change of activity after the load
                // started is honoured here.
                mmFullScreenInterstitialAd.showAd(ADBridge.ADActive);
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                Log.e(TAG,"onFullScreenInterstitialAdLoadError "+mmAdError.toString());
            }
        };

        interstitialAdInteractionListener = new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Log.e(TAG,"onAdShown "+mmFullScreenInterstitialAd.toString());
                ADSwitch.CanAwake = false;
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Log.e(TAG,"onAdClosed "+mmFullScreenInterstitialAd.toString());
            }
        };
    }

    public static void ADShow() {
        InitParams();
        // Each call replaces the previous loader and binds the new one to the current ADActive;
        // GameTest expects a load error when ADActive is null.
        interstitial = new MMAdFullScreenInterstitial(ADBridge.ADActive, "YOUR_INTERSTITIAL_AD_ID");
        interstitial.onCreate();
        interstitial.load(adConfig, interstitialAdListener);
    }
}
