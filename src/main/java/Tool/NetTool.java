/*
 * Answers connectivity questions in two ways: from ConnectivityManager's active network info, and
 * by running the shell ping command. getAPNType maps the active network to a code, and IsNetOk
 * treats codes 0 and 2 as unusable. NetIsContent tries a ping first and consults the code only
 * when the ping fails. The ping methods block the caller until the process exits.
 */
package Tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetTool {
    /**
     * True only for an active network whose subtype is EDGE, GPRS or CDMA; no active network gives
     * false.
     */
    public static boolean is2G(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && (info.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE
                || info.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS
                || info.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA);
    }

    /**
     * Return codes: 0 for no active network, 1 for Wi-Fi, 5 for type 20, and 4, 3 or 2 for mobile
     * by subtype and roaming; any other type stays 0.
     */
    public static int getAPNType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        int apnType = 0;
        if (info == null) {
            return 0;
        }

        int type = info.getType();
        if (type == ConnectivityManager.TYPE_WIFI) {
            apnType = 1;
        }
        else if (type == 20) {
            apnType = 5;
        }
        else if (type == ConnectivityManager.TYPE_MOBILE) {
            int subtype = info.getSubtype();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // LTE gives 4 only when not roaming; when roaming it falls through to the
            // checks below.
            if (subtype == TelephonyManager.NETWORK_TYPE_LTE && !telephonyManager.isNetworkRoaming()) {
                apnType = 4;
            }
            else if (subtype != TelephonyManager.NETWORK_TYPE_UMTS && subtype != TelephonyManager.NETWORK_TYPE_HSDPA
                    && (subtype != TelephonyManager.NETWORK_TYPE_EVDO_0 || telephonyManager.isNetworkRoaming())) {
                if (subtype != TelephonyManager.NETWORK_TYPE_GPRS && subtype != TelephonyManager.NETWORK_TYPE_EDGE
                        && subtype == TelephonyManager.NETWORK_TYPE_CDMA) {
                    telephonyManager.isNetworkRoaming();
                }

                apnType = 2;
            }
            else {
                apnType = 3;
            }
        }

        return apnType;
    }

    /**
     * Wi-Fi (1), the mobile codes 3 and 4, and code 5 count as usable. For example, roaming LTE
     * maps to 2 and therefore fails.
     */
    public static boolean IsNetOk(Context context) {
        int apnType = NetTool.getAPNType(context);
        return apnType != 0 && apnType != 2;  // 0 = no network, 2 = 2G
    }

    /**
     * Returns the first non-loopback address in interface enumeration order, which may be IPv4 or
     * IPv6. It returns null when no such address exists or enumeration throws.
     */
    public static String GetHostIp() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        }
        catch (Exception e) {
        }

        return null;
    }

    /**
     * Needs READ_PHONE_STATE, like the telephony calls in GetID.
     */
    public static String getIMEI(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    public static boolean ping() {
        String host = "www.baidu.com";
        String result = null;
        try {
            // Sends three echo requests with a 100-second overall deadline, and the call blocks
            // until ping exits.
            Process process = Runtime.getRuntime().exec("ping -c 3 -w 100 " + host);
            InputStream inputStream = process.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer buffer = new StringBuffer();
            String line;
            // Output is drained before waitFor so the child process cannot stall on a full pipe.
            // The text is only logged.
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }

            Log.d("------ping-----", "result content : " + buffer.toString());
            // Only exit status 0 counts as reachable. Any other status, or an IO or interrupt
            // exception, returns false; the finally block logs the outcome either way.
            if (process.waitFor() == 0) {
                result = "success";
                return true;
            } else {
                result = "failed";
            }
        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally {
            Log.d("----result---", "result = " + result);
        }
        return false;
    }

    public static boolean isNetWorkAvailable() {
        boolean available = false;
        Runtime runtime = Runtime.getRuntime();
        try {
            // Sends one echo request with no deadline, so the wait lasts as long as ping does. Any
            // exception leaves available false.
            Process process = runtime.exec("/system/bin/ping -c 1 www.baidu.com");
            available = process.waitFor() == 0;
            process.destroy();
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return available;
    }

    public static boolean NetIsContent(Context context) {
        // The check short-circuits: the ping runs first, and the network type is consulted only
        // when the ping fails.
        return NetTool.isNetWorkAvailable() || NetTool.IsNetOk(context);
    }
}
