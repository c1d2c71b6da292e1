/*
 * Produces a device identifier string. It uses the telephony IMEI or device id when the app
 * targets API 28 or lower, or the device runs it; otherwise it uses a name-based UUID of the
 * Android ID. When the Android ID is empty or equals the one excluded value, a UUID is built from
 * Build field hashes and the serial, with a random UUID as the last resort. Nothing is cached, so
 * each call repeats the lookup.
 */
package Tool;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GetID {

    private static final String TAG = "GetID";

    public static String getDeviceId(Context context) {
        String id = null;
        int version = context.getApplicationInfo().targetSdkVersion;
        //targetSdkVersion或系统版本不大于28时，直接用imei获取
        if (version > Build.VERSION_CODES.P && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            id = getUniqueID(context);
        } else {
            id = getTelId(context);
        }

        Log.d(TAG, "UID-->" + id);
        return id;
    }

    private static String getTelId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getImei exists from API 26, so older devices use getDeviceId. Both calls need
        // READ_PHONE_STATE, which PermissionManager.Init requests.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return tm.getImei();
        }
        return tm.getDeviceId();
    }

    //获取androidId
    private static String getUniqueID(Context context) {
        String androidId = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String uniqueId = "";
        if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
            // nameUUIDFromBytes gives a type 3, MD5-based UUID, so the same Android ID always maps
            // to the same string.
            UUID uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
            uniqueId = uuid.toString();

            Log.d(TAG, "getUniqueID-->" + uniqueId);
        }

        //获取相关硬件参数，生成uuid的方法
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = getUUID();
            Log.d(TAG, "getUUID-->" + uniqueId);
        }
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = UUID.randomUUID().toString();
        }
        return uniqueId;
    }


    private static String getUUID() {

        // Appends one digit per Build field, each a length mod 10. For example, a 7-character
        // BOARD adds '7' and a 12-character MODEL adds '2'. The ABI count is handled the same way.
        String deviceInfo = "325"
                + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + (Build.SUPPORTED_ABIS != null ? Build.SUPPORTED_ABIS.length : 0) % 10
                + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10
                + Build.HOST.length() % 10 + Build.ID.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length()
                % 10 + Build.PRODUCT.length() % 10
                + Build.TAGS.length() % 10 + Build.TYPE.length() % 10
                + Build.USER.length() % 10;

        String serialID = "";

        // Above API 28 the serial part contains a random UUID, so the result differs on every
        // call. On older APIs, a failing serial read also falls back to a random UUID.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            try {
                serialID = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            } catch (Exception e) {
                serialID = "serial" + UUID.randomUUID().toString();
            }
        } else {
            serialID = "unknown" + UUID.randomUUID().toString();
        }

        // The two int hashes are sign-extended into the high and low 64-bit halves, so only 32
        // bits of each half vary.
        UUID uuid = new UUID(deviceInfo.hashCode(), serialID.hashCode());
        return uuid.toString();
    }




}
