/*
 * Keeps one template ad ready to show in ADView.templateContainer. InitParams builds the config
 * and both listeners once. ADLoad then creates a fresh loader, and its load callback stores the
 * first returned ad in mmTemplateAd. ADShow shows that ad or falls back to an interstitial, and
 * always starts the next load. ADDestroy hides and destroys the current ad and also reloads.
 * ADTemplateAction exposes close and show through the ADAction interface.
 */
package AD;

import Tool.UIThread;

import android.util.Log;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class ADTemplate {
    private static final String TAG = ADTemplate.class.getSimpleName();

    private static MMAdConfig adConfig;
    private static MMAdTemplate template;
    private static MMAdTemplate.TemplateAdListener templateListener;
    private static MMTemplateAd.TemplateAdInteractionListener templateAdInteractionListener;
    private static MMTemplateAd mmTemplateAd;

    public static void InitTemplate(){
        InitParams();
        ADLoad();
    }

    private static void InitParams (){
        // adConfig doubles as a done flag: only the first call builds the config and listeners and
        // calls ADView.SetTemplateView.
        if (adConfig!=null){
            return;
        }
        adConfig = new MMAdConfig();
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;

        ADView.SetTemplateView();

        adConfig.setTemplateContainer(ADView.templateContainer);

        templateListener = new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // Only the first ad is kept. A null or empty list leaves any previously loaded
                // mmTemplateAd in place.
                if (list!=null && list.size()>0){
                    mmTemplateAd = list.get(0);
                    Log.e(TAG,"onTemplateAdLoaded  :"+mmTemplateAd);
                }else{
                    Log.e(TAG,"onTemplateAdLoaded");
                }

            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                Log.e(TAG,"onTemplateAdLoadError  "+mmAdError.toString());
            }
        };

        templateAdInteractionListener = new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                Log.e(TAG,"onAdLoaded");
            }

            @Override
            public void onAdRenderFailed() {
                Log.e(TAG,"onAdRenderFailed");
            }

            @Override
            public void onError(MMAdError mmAdError) {
                Log.e(TAG,"onError"+mmAdError.toString());
            }

            @Override
            public void onAdShow() {
                Log.e(TAG,"onAdShow");
            }

            @Override
            public void onAdClicked() {
                ADSwitch.CanAwake = false;
                Log.e(TAG,"onAdClicked");
                // A click hides the container straight from the callback, while dismissal below
                // hides it through UIThread.UIThreadCall.
                ADView.templateContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAdDismissed() {
                Log.e(TAG,"onAdDismissed");

                UIThread.UIThreadCall(integer -> {
                    ADView.templateContainer.setVisibility(View.INVISIBLE);
                    return 1;
                });
            }
        };

    }

    private static void ADLoad(){
        // Every load builds a new MMAdTemplate and overwrites the previous reference without
        // destroying it.
        template = new MMAdTemplate(ADBridge.ADActive, "f1a75ebfe5575fe8b2d730a76c01352f");
        template.onCreate();
        template.load(adConfig, templateListener);

    }

    public static void ADShow(){
        // The container is made visible before the check, so the fallback branch must hide it
        // again.
        ADView.templateContainer.setVisibility(View.VISIBLE);
        if (mmTemplateAd!=null){
            mmTemplateAd.showAd(templateAdInteractionListener);
        }else {
            // ADDestroy also hides the container and calls ADLoad. On this path the ADLoad at the
            // end of ADShow starts a second load that replaces the first loader.
            ADDestroy();
            ADView.templateContainer.setVisibility(View.INVISIBLE);
            Log.e(TAG,"ADShow 加载广告失败");
            // With no template ad ready, the interstitial is shown instead, so the caller still
            // gets an ad.
            ADInterstitial.ADShow();
        }
        // mmTemplateAd is not cleared after showAd, so until the next load callback replaces it, a
        // second ADShow uses the same ad object.
        ADLoad();
    }

    public static void ADDestroy(){
        ADView.templateContainer.setVisibility(View.INVISIBLE);
        // Safe to call with nothing loaded: it then only hides the container and reloads.
        if (mmTemplateAd!=null){
            mmTemplateAd.destroy();
            mmTemplateAd = null;
        }
        ADLoad();
    }

    public static ADAction ADTemplateAction(){
        return new ADAction() {
            @Override
            public void CloseAD() {
                ADTemplate.ADDestroy();
            }

            @Override
            public void ShowAD() {
                ADTemplate.ADShow();
            }
        };
    }


}
