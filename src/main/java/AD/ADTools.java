package AD;

import android.app.Activity;
import android.app.AlertDialog;

public class ADTools {
    /**
     * A dialog that can't be cancelled; its one button finishes the activity.
     */
    public static void ExitTip(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> activity.finish())
                .show();
    }
}
