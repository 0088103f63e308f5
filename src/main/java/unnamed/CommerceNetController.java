/*
 * Singleton network controller that sends an order report as a JSON POST to the commerce host. The
 * report carries the order id, an optional outside order number and the eCPM. getUrl builds the
 * address from the commerce host, the function name and a path. postReport sends the request with
 * a success listener that does nothing and a failure handler that logs.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class CommerceNetController extends BaseNetController {

    /**
     * Holder idiom: the JVM initializes INSTANCE once, on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final CommerceNetController INSTANCE = new CommerceNetController();
    }

    protected CommerceNetController() {
        super(SdkEntry.getApplication());
    }

    public static CommerceNetController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getUrl(String host) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), host);
    }

    public void postReport(String orderId, String outOrderNo, String ecpm) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), orderId);
            // The outside order number goes into the body only when it is non-empty.
            if (!TextUtils.isEmpty(outOrderNo)){
                jsonObject.put(StringDecoder.decode(""), outOrderNo);
            }
            jsonObject.put(StringDecoder.decode(""), ecpm);
            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(EmptyResponseListener.INSTANCE)
                    .Fail(VolleyErrorLogger.instance)
                    .Method(Request.Method.POST)
                    .build().request();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
