/*
 * Checks and requests runtime permissions. Init checks WRITE_EXTERNAL_STORAGE and READ_PHONE_STATE
 * and returns true when both are held. Otherwise it asks for the missing ones under request code
 * 1024 and returns false, with the result arriving later in the activity's permission callback.
 * requestPermission works entry by entry instead, under REQUEST_CODE.
 */
package Tool;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    /**
     * These lists are static across calls, and checkPermissionAll appends to both of them each
     * time it runs.
     */
    private static List<String> PermissionList = new ArrayList<>();
    private static List<String> LackList = new ArrayList<>();
    public static final int REQUEST_CODE = 100;
    public static boolean Init(Activity activity){
        if (checkPermissionAll(activity)){
            return true;
        }else {
            // The grant arrives asynchronously, so false here means the request is pending, not
            // that it was denied.
            activity.requestPermissions(LackList.toArray(new String[0]),1024);
            return false;
        }
    }

    private static boolean checkPermission(Activity activity,String permission){
      // Below API 23 permissions are granted at install time, so the check passes without asking.
      return   Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(final Activity activity, String[] permission,PermissionCallback callback) {
        //permission为权限组，每个条目为一个单独的权限
        for (int i = 0; i < permission.length; i++) {
            //如果当前activity没有此权限
            if (ContextCompat.checkSelfPermission(activity, permission[i]) != PackageManager.PERMISSION_GRANTED) {
                //申请此权限
                ActivityCompat.requestPermissions(activity, new String[]{permission[i]}, REQUEST_CODE);

            } else {
                //当前权限可用
                callback.onPermissionGranted();
            }
        }
    }

    private static boolean checkPermissionAll(Activity activity) {
        PermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionList.add(Manifest.permission.READ_PHONE_STATE);
    int flag = 0;
        for (String e:PermissionList) {
            if (!checkPermission(activity,e)) {
                flag = 1;
                LackList.add(e);
            }
        }

        return flag != 1;
    }

    public interface PermissionCallback{
        void onPermissionGranted();

        void onPermissionDenied();
    }

}
