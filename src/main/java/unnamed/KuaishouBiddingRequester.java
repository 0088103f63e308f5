/*
 * Sends a server-side bidding request for a Kuaishou position. requestBidding posts a JSON body
 * through the BaseNetController builder, holding a fresh request id, the bid token, the position
 * id and the client ip. BidResponseListener2 handles replies and CommonRequestErrorListener2
 * handles errors, and both report to the caller's listener. A single instance is created lazily
 * through the holder class.
 */
package unnamed;

import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快手服务端竞价请求，结果由 BidResponseListener2 转成 KuaiShouS2SBiddingBean.Resp
 */
public final class KuaishouBiddingRequester extends BaseNetController {

    private static class SingletonHolder {
        private static final KuaishouBiddingRequester INSTANCE = new KuaishouBiddingRequester();
    }

    public static KuaishouBiddingRequester getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private KuaishouBiddingRequester() {
        super(SdkEntry.getApplication());
    }

    @Override
    protected String getFunName() {
        return null;
    }

    public void requestBidding(String bidRequestToken, String positionId, String ip, ICommonRequestListener listener) {
        // The same request id goes into the body and to BidResponseListener2, so the reply handler
        // gets the id this request was sent with.
        String requestId = StatisticsReporter.generateSessionId();
        JSONObject body = new JSONObject();
        try {
            body.put("requestId", requestId);
            body.put("token", bidRequestToken);
            body.put("posId", positionId);
            body.put("ip", ip);
        } catch (JSONException e) {
            listener.onFail(e.getMessage());
            return;
        }
        requestBuilder()
                .Json(body)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode("")))
                .Method(Request.Method.POST)
                .Success(new BidResponseListener2(requestId, listener))
                .Fail(new CommonRequestErrorListener2(StringDecoder.decode(""), listener))
                .build()
                .request();
    }
}
