// Stand-in for the Mi game-center SDK (a sign-in service, not rebuilt): called members only.
// Sign-in takes the account named by the system property mi.uid, with a fresh session id; with
// none named the player has cancelled (-12). Answers come on the main looper.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

public class MiCommplatform {
    private static final int LOGIN_OK = 0;
    private static final int LOGIN_CANCEL = -12;
    private static final int EXIT_CONFIRM = 10001;
    private static final int EXIT_CANCEL = 10000;
    private static MiCommplatform instance = new MiCommplatform();
    private final Handler main = new Handler(Looper.getMainLooper());

    protected MiCommplatform() {
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Activity activity) {
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        String uid = System.getProperty("mi.uid");
        main.post(() -> {
            if (TextUtils.isEmpty(uid)) {
                listener.finishLoginProcess(LOGIN_CANCEL, null);
            } else {
                listener.finishLoginProcess(LOGIN_OK, new MiAccountInfo(uid, UUID.randomUUID().toString()));
            }
        });
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("退出游戏？")
                .setPositiveButton("退出", (dialog, which) -> listener.onExit(EXIT_CONFIRM))
                .setNegativeButton("取消", (dialog, which) -> listener.onExit(EXIT_CANCEL))
                .show();
    }
}
