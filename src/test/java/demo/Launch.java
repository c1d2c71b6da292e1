/*
 * Starts a local login-check server with the app secret and the -Dmi.uid value, then points the
 * sign-in at it. It then runs the splash until it starts the game activity and builds that
 * activity from the started intent. Each listed static method is then invoked, with the main
 * looper drained after every call. Log output goes to standard output.
 */
package demo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import AD.SplashActive;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Method;
import java.time.Duration;

import migc.LoginCheckServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, not a test: runs the app in its host as a player would, then makes the game's calls
 * named in -Dgame.calls (Class.method, comma-separated) as the engine's bridge does.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        HttpServer server = LoginCheckServer.start(0, "YOUR_APP_SECRET", System.getProperty("mi.uid", ""));
        System.setProperty("mi.login.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/biz/service/loginvalidate");

        SplashActive splash = Robolectric.setupActivity(SplashActive.class);
        Intent next;
        // Each round advances the looper 100 ms and sleeps 100 ms, so a start timed either way is
        // caught.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // Built from the intent the splash started, so the game gets exactly what the splash sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        Thread.sleep(1000);

        for (String call : System.getProperty("game.calls", "").split(",")) {
            if (call.isEmpty()) {
                continue;
            }
            // Splits at the last dot: "AD.ADVideo.ADShow" gives class AD.ADVideo and method
            // ADShow.
            int dot = call.lastIndexOf('.');
            for (Method method : Class.forName(call.substring(0, dot)).getMethods()) {
                if (method.getName().equals(call.substring(dot + 1))) {
                    // Calls the first public method of that name statically, passing the activity
                    // if it takes one parameter and nothing otherwise; a name with no match is
                    // skipped without error.
                    method.invoke(null, method.getParameterCount() == 1 ? new Object[]{main} : new Object[0]);
                    break;
                }
            }
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
        server.stop(0);
    }
}
