/*
 * Wraps the game-center account SDK and the ad mediation SDK behind static entry points for
 * consent, login, ad initialisation and the exit dialog. Login delivers its result through one
 * listener. On code 0 it signs the appId, session and uid with HMAC-SHA1 and sends them to a
 * validation endpoint through ADSwitch, then passes the uid and session to the caller's ADCall.
 * Cancel and failure codes show an exit prompt instead.
 */
package AD;

import Tool.HmacSHA1Encryption;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class ADSDKInit {
    private static final String TAG = ADSDKInit.class.getSimpleName();
    /**
     * Reports the user's agreement to the game-center platform; nothing here checks a result or
     * asks the user first.
     */
    public static void PermissionInit(Activity activity) {
        MiCommplatform.getInstance().onUserAgreed(activity);
    }
    public static void MiLogIn(final Activity activity, final ADCall action) {
        OnLoginProcessListener listener = new OnLoginProcessListener() {
            // Codes other than 0, -12, -18006 and -102 reach default, which is the only branch
            // that calls action.Failure(). -12 and -102 show the exit prompt without notifying
            // action, and -18006 notifies no one.
            public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                switch (code) {
                    default:
                        if (action != null){
                            action.Failure();
                        }
                        ADTools.ExitTip(activity,"需要完成登录和实名认证，才能正常进行游戏，请重试退出重试。");
                        break;
                    case 0:
                        String uid = miAccountInfo.getUid();
                        Log.e(TAG,"登录成功");
                        String session = miAccountInfo.getSessionId();
                        miAccountInfo.getNikename();
                        try {
                            // The signed text holds the same three fields, in the same order, as
                            // the query built below, so the server can rebuild it from the URL.
                            String values = "appId=" + "YOUR_APP_ID" + "&session=" + session + "&uid=" + uid;
                            String newSignature = HmacSHA1Encryption.HmacSHA1Encrypt(values,"YOUR_APP_SECRET");
                            // The base address can be replaced with the system property
                            // "mi.login.url". The signature is appended as the last query
                            // parameter.
                            String url = System.getProperty("mi.login.url", "https://mis.migc.xiaomi.com/api/biz/service/loginvalidate")+"?appId="+"YOUR_APP_ID"+"&session="+session+"&uid="+uid+"&signature="+newSignature;
                            ADSwitch.requestHttp_login(url,"");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Success is reported even if signing threw. The validation request runs
                        // asynchronously, and its outcome never reaches action.
                        if (action != null){
                            action.Success(uid,session);
                        }
                        break;
                    case -12:
                        Log.e(TAG,"取消登录");
                        ADTools.ExitTip(activity,"需要完成登录和实名认证，才能正常进行游戏，请重试退出重试。");
                        break;
                    // A login already in progress is only logged, so a repeated miLogin call
                    // neither fails the caller nor shows the exit prompt.
                    case -18006:
                        Log.e(TAG,"登录操作正在进行中");
                        break;
                    case -102:
                        Log.e(TAG,"登陆失败");
                        ADTools.ExitTip(activity,"需要完成登录和实名认证，才能正常进行游戏，请重试退出重试。");
                        break;
                }
            }
        };
        MiCommplatform.getInstance().miLogin(activity,listener);
    }

    /**
     * Both listener methods only log, so a failed mediation config init (error code i) does not
     * stop callers from loading ads afterwards.
     */
    public static void InitSDK(Activity activity){
        MiMoNewSdk.init(activity,"YOUR_APP_ID","恐怖躲猫猫5",
                new MIMOAdSdkConfig.Builder()
                        .setDebug(false)
                        .build(), new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.e(TAG, "mediation config init success");
                        MLog.d(TAG, "mediation config init success");
                    }

                    @Override
                    public void onFailed(int i) {
                        Log.e(TAG, "mediation config init failed");
                        MLog.d(TAG, "mediation config init failed");
                    }
                });
    }

    public static void ExitGame(Activity activity){
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // Only exit code 10001 finishes the activity; any other code from the dialog keeps
                // the game running.
                if (code == 10001) {
                    activity.finish();
                }
            }
        });
    }

}
