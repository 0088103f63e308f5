/*
 * Callback for the splash click-eye feature. When it is ready, it shows the CSJ splash ad's
 * click-eye view inside the owner's splashView and then tells the AdSplashHelper singleton that
 * the view is shown.
 */
package unnamed;

import android.os.Build;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.xm.ark.adcore.ad.utils.AdSplashHelper;

/**
 * 就绪时在开屏点睛视图上展示点睛广告
 */
class SplashClickEyeListener implements AdSplashHelper.SplashClickEyeReadyListener {

    final SplashAdLoader2.SplashClickEyeHelper owner;
    final CSJSplashAd splashAd;

    SplashClickEyeListener(SplashAdLoader2.SplashClickEyeHelper splashClickEyeHelper, CSJSplashAd ad) {
        owner = splashClickEyeHelper;
        splashAd = ad;
    }

    @Override
    public void onReady() {
        // The view is shown first, so AdSplashHelper is told only after the view has been
        // attached.
        splashAd.showSplashClickEyeView(owner.splashView);
        AdSplashHelper.getInstance().onSplashClickEyeShown();
        long start = 0x4000000;
        if (start > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onResult(int ret) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }
}
