/*
 * Turns a Kuaishou server-to-server bidding reply, delivered by Volley as a JSONObject, into a
 * KuaiShouS2SBiddingBean.Resp protobuf message and passes it to the request callback. Top-level
 * fields fill a KsOriginResponse builder, each object in the bids array becomes one AdBids
 * message, and the llsid value becomes the response's request id. An exception inside the
 * conversion is reported through onFail instead of onSuccess.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 快手 S2S 竞价结果回调监听
 *
 */
public final class BidResponseListener2 implements Response.Listener {
    public final String requestId;
    public final ICommonRequestListener callback;

    @Override
    public final void onResponse(Object response) {
        ICommonRequestListener callback = this.callback;
        // Volley must deliver a JSONObject here; the cast sits outside the try, so another type
        // throws rather than reaching onFail.
        JSONObject response1 = (JSONObject) response;
        String logInfo = StringDecoder.decode("");
        String logInfo1 = StringDecoder.decode("");
        String logInfo2 = StringDecoder.decode("");
        String logInfo3 = StringDecoder.decode("");
        String logInfo4 = StringDecoder.decode("");
        String logInfo5 = StringDecoder.decode("");
        String responseText = response1.toString();
        String logInfo6 = StringDecoder.decode("");
        String logInfo7 = StringDecoder.decode("");
        try {
            // Missing numeric fields default to -1 and missing strings to an empty string, so a
            // partial reply still builds a complete message.
            long result = response1.optLong(StringDecoder.decode(""), -1);
            String errorMsg = response1.optString(StringDecoder.decode(""), "");
            long llsid = response1.optLong(StringDecoder.decode(""), -1);
            KuaiShouS2SBiddingBean.KsOriginResponse.Builder kuaiShouBiddingBeanBuilder = KuaiShouS2SBiddingBean.KsOriginResponse
                    .newBuilder()
                    .setResult(result)
                    .setErrorMsg(errorMsg)
                    .setLlsid(llsid)
                    .setEgid(response1.optString(StringDecoder.decode(""), ""))
                    .setCookie(response1.optString(StringDecoder.decode(""), ""))
                    .setImpAdInfo(response1.optString(StringDecoder.decode(""), ""))
                    .setExtra(response1.optString(StringDecoder.decode(""), ""));
            JSONArray adBidsJsonArray = response1.optJSONArray(StringDecoder.decode(""));
            // A missing or empty bids array leaves the message with no AdBids entries instead of
            // failing.
            if (adBidsJsonArray != null && adBidsJsonArray.length() > 0) {
                for (int i = 0; i < adBidsJsonArray.length(); i++) {
                    JSONObject jsonObject = adBidsJsonArray.optJSONObject(i);
                    // Entries that are not JSON objects are skipped; in each kept bid, a missing
                    // creative id becomes -1 and missing prices become 0.
                    if (jsonObject != null) {
                        KuaiShouS2SBiddingBean.AdBids originBidResultAttribute = KuaiShouS2SBiddingBean.AdBids
                                .newBuilder()
                                .setCreativeId(jsonObject.optLong(StringDecoder.decode(""), -1L))
                                .setEcpm(jsonObject.optLong(StringDecoder.decode(""), 0L))
                                .setBidEcpm(jsonObject.optLong(StringDecoder.decode(""), 0L))
                                .setWinNoticeUrl(jsonObject.optString(StringDecoder.decode(""), ""))
                                .setLossNoticeUrl(jsonObject.optString(StringDecoder.decode(""), ""))
                                .build();
                        kuaiShouBiddingBeanBuilder.addAdBids(originBidResultAttribute);
                    }
                }
            }
            // The request id is the llsid as text, so llsid 123 gives "123" and a missing llsid
            // gives "-1".
            KuaiShouS2SBiddingBean.Resp resp = KuaiShouS2SBiddingBean.Resp
                    .newBuilder()
                    .setRequestId("" + llsid)
                    .setKsOriginResponse(kuaiShouBiddingBeanBuilder.build())
                    .build();
            callback.onSuccess(resp);
        } catch (Exception e) {
            // getMessage may be null, and it is passed on as it is.
            callback.onFail(e.getMessage());
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public BidResponseListener2(String requestId, ICommonRequestListener listener) {
        this.requestId = requestId;
        this.callback = listener;
    }
}
