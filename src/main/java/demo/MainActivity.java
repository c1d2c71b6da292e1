/*
 * Game activity. On creation it becomes ADBridge.ADActive, then runs ADSDKInit's permission and
 * sign-in setup, saving the uid on success. After that it builds the ad views and sets up the
 * video and template ads. The back key is handed to ADSDKInit.ExitGame.
 */
package demo;

import AD.ADBridge;
import AD.ADCall;
import AD.ADSDKInit;
import AD.ADTemplate;
import AD.ADVideo;
import AD.ADView;
import Tool.PersistenceTool;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class MainActivity extends Activity {
    private static final String TAG = MainActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so the ad setup below works on this activity; GameTest checks that
        // ADView.feedContainer's context is this activity.
        ADBridge.ADActive = this;
        ADSDKInit.PermissionInit(this);
        ADSDKInit.MiLogIn(this, new ADCall() {
            @Override
            public void Success(String uid, String session) {
                // Saved through the PersistenceTool singleton, where getUID reads it back.
                PersistenceTool.GetPersistenceTool(MainActivity.this).SetUId(uid);
            }

            @Override
            public void Failure() {
                Log.e(TAG, "MiLogIn Failure");
            }
        });
        // InitView first: the template container is sized from its display metrics.
        ADView.InitView();
        ADVideo.InitVideo();
        ADTemplate.InitTemplate();
    }

    @Override
    public void onBackPressed() {
        ADSDKInit.ExitGame(this);
    }
}
