/*
 * Sends a server-side bidding request for a Guangdiantong ad position. requestBidding builds a
 * JSON body from the ids, the client ip and the screen size, then posts it through the
 * BaseNetController builder. Replies go to BidResponseListener3 and errors to
 * CommonRequestErrorListener2, and both report to the caller's listener. A single instance is
 * created lazily with the application.
 */
package unnamed;

import android.util.DisplayMetrics;

import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广点通服务端竞价请求，结果由 BidResponseListener3 转成 GDTS2SBiddingBean.Resp
 */
public final class GdtBiddingRequester extends BaseNetController {

    /**
     * The holder class delays creating the instance until getInstance is first called, and class
     * initialisation creates it only once.
     */
    private static class SingletonHolder {
        private static final GdtBiddingRequester INSTANCE = new GdtBiddingRequester();
    }

    public static GdtBiddingRequester getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private GdtBiddingRequester() {
        super(SdkEntry.getApplication());
    }

    @Override
    protected String getFunName() {
        return null;
    }

    public void requestBidding(String appId, String posId, String buyerId, String ip, ICommonRequestListener listener) {
        // Width and height are the display size in pixels. They are wrapped in AdSizeConfig, which
        // is also handed to the response listener.
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        AdSizeConfig adSizeConfig = new AdSizeConfig(metrics.widthPixels, metrics.heightPixels);
        JSONObject body = new JSONObject();
        try {
            body.put("appId", appId);
            body.put("posId", posId);
            body.put("buyerId", buyerId);
            body.put("ip", ip);
            body.put("width", adSizeConfig.size.width);
            body.put("height", adSizeConfig.size.height);
        } catch (JSONException e) {
            listener.onFail(e.getMessage());
            return;
        }
        requestBuilder()
                .Json(body)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode("")))
                .Method(Request.Method.POST)
                .Success(new BidResponseListener3(posId, adSizeConfig, listener))
                .Fail(new CommonRequestErrorListener2(StringDecoder.decode(""), listener))
                .build()
                .request();
    }
}
