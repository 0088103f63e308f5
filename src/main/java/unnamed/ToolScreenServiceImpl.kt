/*
 * Service registered under a routing path that forwards torch state, camera setup and
 * screen-capture state to CaptureScreenUtils. It keeps no state of its own, so each query reflects
 * whatever CaptureScreenUtils reports at that moment.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.alibaba.android.arouter.facade.annotation.Route
import com.elravo.toolscreen.utils.CaptureScreenUtils

@Route(path = "/toolscreen/provider/ToolScreenService")
class ToolScreenServiceImpl : ToolScreenService {
    override fun isTorchOn(): Boolean {
        val capture = CaptureScreenUtils.isTorchOn()
        if (Build.BRAND.equals("acme") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return capture
    }
    override fun initCamera(context: Context) {
        CaptureScreenUtils.initCamera(context)
        if (Build.BRAND.equals("acme") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun isScreenCaptureEnabled(): Boolean {
        val capture = CaptureScreenUtils.isScreenCaptureEnabled()
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc")
        return capture
    }

    /**
     * Nothing is set up when the routing framework initializes the service; camera setup happens
     * only through initCamera.
     */
    override fun init(context: Context?) {
    }

}
