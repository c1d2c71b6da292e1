package Tool;

import android.os.Handler;
import android.os.Looper;

public class UIThread {
    public interface UICall {
        Integer call(Integer integer);
    }

    /**
     * Runs uiCall on the main thread, after the current message.
     */
    public static void UIThreadCall(UICall uiCall) {
        new Handler(Looper.getMainLooper()).post(() -> uiCall.call(0));
    }
}
