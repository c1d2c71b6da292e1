package Tool;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Function;

public class UIThread {
    /**
     * Runs call on the main thread, after the current message.
     */
    public static void UIThreadCall(Function<Integer, Integer> call) {
        new Handler(Looper.getMainLooper()).post(() -> call.apply(0));
    }
}
