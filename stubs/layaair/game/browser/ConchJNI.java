// Stand-in for the Laya engine's JNI bridge (the game engine, not rebuilt): logs each script it is
// given to run.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("ConchJNI", "RunJS " + script);
    }
}
