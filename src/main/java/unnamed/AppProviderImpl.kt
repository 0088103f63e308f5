/*
 * Provider registered under a routing path that exposes app-level settings and ad hooks to other
 * modules. It reports a non-debug build and forwards the ad-allowed and check toggles to
 * ActivityLifecycle. It returns a decoded channel name and preloads a flow ad through
 * MainAdViewModel.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.ActivityLifecycle
import com.quavafen.callshow.main.ad.MainAdViewModel

@Route(path = "/app/callShowAppProvider")
class AppProviderImpl : SettingAdController {


    override fun isDebug(): Boolean {
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc")
        // This returns false in every case, whatever the build type.
        return false
    }

    override fun setLifecycleEnabled(allowed: Boolean) {
        ActivityLifecycle.setAdAllowed(allowed)
        if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc")

    }

    /**
     * Nothing is prepared when the routing framework initializes the provider.
     */
    override fun init(context: Context?) {

    }

    override fun getChannelName(): String {
        val channel = StringDecoder.decode("")
        if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
        return channel
    }

    override fun preloadAds(context: Activity) {
        // A new MainAdViewModel is built from the activity's Application on each call, so no ad
        // state carries over between calls.
        MainAdViewModel(context.application).requestFlowAd(context)
        for (i in 0 until 10) { }
    }

    // 设置来电秀的结果已回到应用（从系统设置页返回）：这次回到前台不出热启动广告
    override fun setResultReceived(received: Boolean) {
        // The flag is inverted: true disables the check and false turns it back on.
        ActivityLifecycle.setCheckEnabled(!received)
    }
}
