/*
 * Declares three static entry points whose bodies are empty, so calling them in any order has no
 * effect.
 */
package AD;

import android.app.Activity;
import android.content.Context;

public class UMSDK {

    public static void PermissionInit(Activity activity) {
    }

    public static void Init(Context context) {
    }

    public static void UMPerInit(Context context) {
    }
}
