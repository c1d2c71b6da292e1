/*
 * Robolectric tests of the Tool helpers: device id choice, network type codes, permission
 * requests, the saved uid and LogUtils output. Each test sets up shadowed Android services (secure
 * settings, telephony, connectivity, granted permissions) for one case and then checks the
 * helper's answer. The telephony shadow is kept in a field so any test can set IMEI, device id or
 * roaming before a call.
 */
package Tool;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ToolTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowTelephonyManager phone =
            shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));

    /**
     * True when any line logged under tag contains text.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void deviceIdIsAndroidIdBasedAboveSdk28ElseTheTelephonyId() {
        // An ordinary ANDROID_ID becomes the name-based UUID of its UTF-8 bytes, so "a1b2c3d4"
        // must give exactly nameUUIDFromBytes of them.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertEquals(UUID.nameUUIDFromBytes("a1b2c3d4".getBytes(StandardCharsets.UTF_8)).toString(),
                GetID.getDeviceId(app));

        // This ANDROID_ID must not be hashed: the answer differs from its name-based UUID, yet
        // fromString below throws unless it is still a UUID.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        String fallback = GetID.getDeviceId(app);
        assertNotEquals(UUID.nameUUIDFromBytes("9774d56d682e549c".getBytes(StandardCharsets.UTF_8)).toString(), fallback);
        UUID.fromString(fallback);

        // With READ_PHONE_STATE granted and targetSdkVersion 28, the telephony IMEI is returned
        // unchanged instead of an ANDROID_ID-based id.
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        phone.setImei("867530900000001");
        app.getApplicationInfo().targetSdkVersion = 28;
        assertEquals("867530900000001", GetID.getDeviceId(app));
    }

    /**
     * Sets a connected active network of the given type and subtype plus the roaming flag, so one
     * call sets up each case below.
     */
    private void network(int type, int subtype, boolean roaming) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true,
                        NetworkInfo.State.CONNECTED));
        phone.setIsNetworkRoaming(roaming);
    }

    @Test
    public void networkStateCodes() throws Exception {
        // With no active network the code is 0, is2G is false and NetIsContent is false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(0, NetTool.getAPNType(app));
        assertFalse(NetTool.is2G(app));
        assertFalse(NetTool.NetIsContent(app));

        // The codes checked here are Wi-Fi 1, LTE 4, UMTS 3, EDGE 2, and an unrecognised type (20)
        // 5.
        network(ConnectivityManager.TYPE_WIFI, 0, false);
        assertEquals(1, NetTool.getAPNType(app));
        assertTrue(NetTool.NetIsContent(app));
        network(20, 0, false);
        assertEquals(5, NetTool.getAPNType(app));
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, false);
        assertEquals(4, NetTool.getAPNType(app));
        assertTrue(NetTool.IsNetOk(app));
        // Roaming brings LTE down to code 2, the same as EDGE.
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true);
        assertEquals(2, NetTool.getAPNType(app));
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, false);
        assertEquals(3, NetTool.getAPNType(app));
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, false);
        assertEquals(2, NetTool.getAPNType(app));
        // EDGE counts as 2G and fails IsNetOk, while LTE passed it above.
        assertTrue(NetTool.is2G(app));
        assertFalse(NetTool.IsNetOk(app));

        // getIMEI reads the telephony device id, and the permission is granted first.
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        phone.setDeviceId("351756051523999");
        assertEquals("351756051523999", NetTool.getIMEI(app));
        // The host address depends on the machine, so the test only requires null or an address
        // that is not loopback.
        String ip = NetTool.GetHostIp();
        assertTrue(ip == null || !InetAddress.getByName(ip).isLoopbackAddress());
    }

    @Test
    public void permissionsRequestOnlyTheMissingOnes() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ShadowActivity shadow = shadowOf(activity);
        // With one of the two permissions held, Init returns false and requests only the missing
        // one, with code 1024.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        shadowOf(app).denyPermissions(READ_PHONE_STATE);
        assertFalse(PermissionManager.Init(activity));
        assertEquals(1024, shadow.getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{READ_PHONE_STATE}, shadow.getLastRequestedPermission().requestedPermissions);

        // The one-element array lets the anonymous callback count. The test expects exactly one
        // onPermissionGranted call before requestPermission returns, and a request made with
        // REQUEST_CODE.
        int[] granted = {0};
        PermissionManager.requestPermission(activity, new String[]{WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE},
                new PermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        granted[0]++;
                    }

                    @Override
                    public void onPermissionDenied() {
                    }
                });
        assertEquals(1, granted[0]);
        assertEquals(PermissionManager.REQUEST_CODE, shadow.getLastRequestedPermission().requestCode);

        // Once both permissions are held, Init returns true.
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        assertTrue(PermissionManager.Init(activity));
    }

    @Test
    public void savedUidIsEmptyUntilSet() {
        // Clears the singleton so this test gets a fresh instance and not one left by another
        // test.
        ReflectionHelpers.setStaticField(PersistenceTool.class, "Instance", null);
        PersistenceTool tool = PersistenceTool.GetPersistenceTool(app);
        // An unsaved uid reads back empty, not null.
        assertEquals("", tool.getUID());
        tool.SetUId("10001");
        // A second GetPersistenceTool call sees the uid set through the first.
        assertEquals("10001", PersistenceTool.GetPersistenceTool(app).getUID());
    }

    @Test
    public void logGoesToItsTagAndTheCrashLogFile() throws Exception {
        // LogUtils.e writes under the tag LogUtils.
        LogUtils.e("boom");
        assertTrue(logged("LogUtils", "boom"));

        // The test expects LogUtils.file to write to crashLog under java.io.tmpdir, and it deletes
        // that first so the content starts empty.
        File crashLog = new File(System.getProperty("java.io.tmpdir"), "crashLog");
        crashLog.delete();
        try {
            LogUtils.file("first ");
            LogUtils.file("second");
            // Writes append with no separator: "first " then "second" give "first second".
            assertEquals("first second", new String(Files.readAllBytes(crashLog.toPath()), StandardCharsets.UTF_8));
            crashLog.delete();
            // A directory in the file's place makes the write fail; the FileNotFoundException
            // shows up in the LogUtils log and does not reach the test.
            crashLog.mkdir();
            LogUtils.file("lost");
            assertTrue(logged("LogUtils", "FileNotFoundException"));
        } finally {
            // Removes the file or the empty directory, whichever the test left.
            crashLog.delete();
        }
    }
}
