package AD;

import android.app.Activity;

/**
 * The activities the ad code works against: ADSplashActive while the splash shows, ADActive for
 * everything else (the splash until the game activity takes over).
 */
public class ADBridge {
    public static Activity ADActive;
    public static Activity ADSplashActive;

    public static void PlaySplash(Activity activity) {
        ADSplashActive = activity;
        ADActive = activity;
        ADSDKInit.InitSDK(activity);
        ADSplash.InitSplash();
    }
}
