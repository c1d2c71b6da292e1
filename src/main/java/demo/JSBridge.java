package demo;

import android.os.Handler;
import android.os.Looper;

import layaair.game.browser.ConchJNI;

public class JSBridge {
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    /**
     * Hands an ad's result to the game's JavaScript.
     */
    public static void videoCallback(String result) {
        ConchJNI.RunJS("videoCallback(\"" + result + "\")");
    }
}
