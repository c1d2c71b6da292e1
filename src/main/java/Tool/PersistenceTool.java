/*
 * Lazily created singleton around the private SharedPreferences file "Save", used to read and
 * store one string under the key "uid". The first context passed to GetPersistenceTool opens the
 * file, and later contexts are ignored.
 */
package Tool;

import android.content.Context;
import android.content.SharedPreferences;

public class PersistenceTool {
    private static volatile PersistenceTool Instance = null;
    public static SharedPreferences mPreferences = null;

    private PersistenceTool() {

    }

    public static PersistenceTool GetPersistenceTool(Context context) {
        if (Instance == null) {
            // This is double-checked locking. The volatile Instance makes the inner null check see
            // a fully built object, and the lock stops two threads from both creating it.
            synchronized (PersistenceTool.class) {
                if (Instance == null) {
                    mPreferences = context.getSharedPreferences("Save", Context.MODE_PRIVATE);
                    Instance = new PersistenceTool();
                }
            }
        }
        return Instance;
    }

    private final String UID = "uid";

    public String getUID() {
        // Returns an empty string when no uid has been stored yet.
        return mPreferences.getString(UID, "");
    }

    public void SetUId(String Uid) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getUID already sees the new value.
        mPreferences.edit().putString(UID, Uid).apply();
    }
}
