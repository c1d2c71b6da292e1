/*
 * Splash activity that shows its layout's splash container, passes itself to ADBridge.PlaySplash,
 * and after ten seconds opens MainActivity and finishes. Every finish, by any path, first clears
 * ADSwitch.CanAwake.
 */
package AD;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fqhx.game.kbdmm5.mi.R;

import demo.MainActivity;

public class SplashActive extends Activity {

    public void finish() {
        ADSwitch.CanAwake = false;
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ADView.splashContainer = this.findViewById(R.id.splash_container);
        ADBridge.PlaySplash(this);
        // The ten-second wait runs on its own thread so onCreate returns at once. An interruption
        // or other exception only prints its stack trace and skips the hand-off.
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(10000);
                    Intent intent = new Intent(SplashActive.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
