/*
 * Holds shared flags for the ad classes and sends the login-validation request. requestHttp_login
 * builds a GET call on a shared OkHttp client and queues it asynchronously. The callback logs the
 * status line, headers and body, then reads errcode and adult from the JSON body. The only effect
 * of that check is a log line.
 */
package AD;

import android.util.Log;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ADSwitch {
    private static final String TAG = ADSwitch.class.getSimpleName();
    public static boolean IsDebug = false;
    /**
     * Starts false; the ad callbacks in the shown code only ever write false to it.
     */
    public static boolean CanAwake;


    /**
     * One client is shared by every request, so connection pools and threads are reused across
     * calls.
     */
    static  OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Each NewHttp call overwrites this field; it is only read to create the Call that is
     * returned.
     */
    static Request request;

    //创建一个Call
    static Call NewHttp(String url){

        request = new Request.Builder().url(url).get().build();
        return okHttpClient.newCall(request);
    }

    //异步请求并自动打开线程输出Log
    public static void requestHttp_login(String url,String json) {

        // the query carries the session and signature, so only the path is logged
        Log.d(TAG, "requestHttp_login:" + url.split("\\?")[0]);

        // The json argument is never sent; the request is a plain GET with everything in the URL
        // query.
        Call call = NewHttp(url);

        //请求加入调度
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs on an OkHttp worker thread, not the UI thread, so only logging is safe
                // here without posting to the main thread.
                Log.d(TAG, response.protocol() + " " +response.code() + " " + response.message());
                Headers headers = response.headers();
                for (int i = 0; i < headers.size(); i++) {
                    Log.d(TAG, headers.name(i) + ":" + headers.value(i));
                }
                // If there is no body, requireNonNull throws NullPointerException. string() reads
                // the whole body and closes it.
                String body = Objects.requireNonNull(response.body()).string();
                Log.d(TAG, "onResponse: " + body);

                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // getInt throws JSONException when a key is missing or not numeric; the catch
                    // below then only prints it.
                    int errcode = jsonObject.getInt("errcode");
                    // Both conditions must hold: {"errcode":200,"adult":1} logs the line, while
                    // {"errcode":200,"adult":409} or any other errcode logs nothing.
                    if (errcode==200 && jsonObject.getInt("adult")!=409){
                        Log.d(TAG, "onResponse: 实名了");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
