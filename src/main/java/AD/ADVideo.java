/*
 * Manages one rewarded video and reports its outcome to the script side through
 * JSBridge.videoCallback, as "onSuccess" or "onVideoError". InitVideo builds the config and
 * listeners once and starts a load; the load callback stores the ad in mmRewardVideoAd. ADShow
 * resets rewarded and shows the stored ad, or reports an error at once if none is loaded. Closing
 * the ad reloads and reports an error if no reward arrived in between.
 */
package AD;

import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import demo.JSBridge;

public class ADVideo {
    private static final String TAG = ADVideo.class.getSimpleName();

    private static MMAdConfig adConfig;
    private static MMAdRewardVideo video;
    private static MMAdRewardVideo.RewardVideoAdListener rewardVideoAdListener;
    private static MMRewardVideoAd.RewardVideoAdInteractionListener rewardVideoAdInteractionListener;
    private static MMRewardVideoAd mmRewardVideoAd;
    /**
     * Cleared by ADShow and set by onAdReward; onAdClosed reads it to decide whether a close
     * counts as failure.
     */
    private static boolean rewarded;

    public static void InitVideo(){
        InitParams();
        LoadAd();
    }

    private static void InitParams(){

        // adConfig doubles as a done flag, so repeated InitVideo calls reuse the first config and
        // listeners but still start a new load.
        if (adConfig!=null){
            return;
        }
        adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;

        // Asks the SDK for a reward count of 5; the value is not read anywhere else in this class.
        adConfig.rewardCount = 5;
        adConfig.setRewardVideoActivity(ADBridge.ADActive);

        rewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                // A successful request with no fill leaves the previously stored ad unchanged.
                if(mmRewardVideoAd != null) {
                    ADVideo.mmRewardVideoAd = mmRewardVideoAd;
                    Log.e(TAG,"onRewardVideoAdLoaded--> " + ADVideo.mmRewardVideoAd);
                } else {
                    Log.e(TAG,"广告请求成功，但无填充");
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                Log.e(TAG,"onRewardVideoAdLoadError "+mmAdError.toString());
                // This fires for any load error, including the one started by InitVideo, so the
                // script side can get onVideoError when no video was requested.
                JSBridge.videoCallback("onVideoError");
            }
        };

        rewardVideoAdInteractionListener = new MMRewardVideoAd.RewardVideoAdInteractionListener() {

            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                Log.e(TAG,"onAdShown "+mmRewardVideoAd.toString());
                ADSwitch.CanAwake = false;
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                Log.e(TAG,"onAdClicked "+mmRewardVideoAd.toString());
                ADSwitch.CanAwake = false;
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                Log.e(TAG,"onAdError "+mmAdError.toString());
                JSBridge.videoCallback("onVideoError");
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                Log.e(TAG,"onAdVideoComplete "+mmRewardVideoAd.toString());
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                Log.e(TAG,"onAdClosed "+mmRewardVideoAd.toString());
                ADSwitch.CanAwake = false;
                // If the user closes without a reward, the error is sent here. After a skip,
                // onAdVideoSkipped has already sent one, so that sequence delivers onVideoError
                // twice.
                if (!rewarded) {
                    JSBridge.videoCallback("onVideoError");
                }
                // The next video is requested on close. mmRewardVideoAd is replaced only if that
                // load returns a non-null ad; otherwise the already-shown ad stays stored.
                LoadAd();
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                Log.e(TAG,"onAdReward555 "+mmAdReward.toString());
                // Setting the flag before the close callback stops onAdClosed from also reporting
                // an error for a rewarded view.
                rewarded = true;
                JSBridge.videoCallback("onSuccess");
                ADSwitch.CanAwake = false;
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                Log.e(TAG,"onAdVideoSkipped "+mmRewardVideoAd.toString());
                JSBridge.videoCallback("onVideoError");
            }
        };
    }

    private static void LoadAd(){
        // Each load builds a new MMAdRewardVideo and replaces the previous reference.
        video = new MMAdRewardVideo(ADBridge.ADActive, "ba926ae617f1ca7cbc2f0a2b86452e7e");
        video.onCreate();
        video.load(adConfig, rewardVideoAdListener);
    }

    public static void ADShow() {
        if (mmRewardVideoAd!=null){
            // The flag is reset before each show so a reward from an earlier view cannot count for
            // this one.
            rewarded = false;
            mmRewardVideoAd.setInteractionListener(rewardVideoAdInteractionListener);
            mmRewardVideoAd.showAd(ADBridge.ADActive);
        }else{
            // With no ad loaded, the failure is reported straight away; no load is started from
            // here.
            Log.e(TAG,"ADShow-->mmRewardVideoAd is Null");
            JSBridge.videoCallback("onVideoError");
        }
    }



}
