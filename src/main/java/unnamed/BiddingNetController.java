/*
 * Sends a server-to-server bidding request for one ad slot as a protobuf POST and hands the parsed
 * result to the caller's ICommonRequestListener. A single instance, built on the SDK application
 * context, is reached through getInstance. requestBidding picks one of two request formats
 * depending on whether the ad config reports frequency limiting. Both formats build the same slot
 * identifier from the product id, ad id and extra info, and both send failures to
 * CommonRequestErrorListener2 wrapping the same listener.
 */
package unnamed;

import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingCustomBean;

public final class BiddingNetController extends BaseNetController {

    /**
     * The holder class is initialized only on the first getInstance call, and JVM class
     * initialization runs once, so exactly one instance is created without explicit locking.
     */
    private static class SingletonHolder {
        private static final BiddingNetController INSTANCE = new BiddingNetController();
    }

    public static BiddingNetController getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private so that only the holder can construct the instance.
     */
    private BiddingNetController() {
        super(SdkEntry.getApplication());
    }

    @Override
    protected String getFunName() {
        return null;
    }

    /**
     * sessionId and localIp pass through toNonNullString, so null is turned into a non-null
     * string, but adId and extraAdInfo are joined by plain concatenation, so a null there becomes
     * the text "null" inside the slot id; localIp is sent only in the newer format.
     */
    public void requestBidding(String sessionId,
                               String adId,
                               String extraAdInfo,
                               String localIp,
                               ICommonRequestListener<CSJS2SBiddingBean.Resp> listener) {
        // Without frequency limiting, a Req carrying the token and slot string goes to a host3 URL
        // and its response is cast to Resp; otherwise a BidResponse request with a fresh request
        // id, IP, slot and sdkToken is sent and its response goes through BidResponseListener.
        if(!AdConfigManager.getInstance().isFrequencyLimited()) {
            // 走老逻辑
            ProtobufNetRequest.requestBuilder(mContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                    .RequestProtobuf(CSJS2SBiddingBean.Req.newBuilder()
                            .setToken(ProtobufUtils.toNonNullString(sessionId))
                            .addAdsLots(StringDecoder.decrypt("") + SdkEntry.getPrdid() + StringDecoder.decrypt("") + adId + StringDecoder.decrypt("") + extraAdInfo)
                            .build())
                    .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(),StringDecoder.decrypt(""),StringDecoder.decrypt("")))
                    .Method(Request.Method.POST)
                    .Success(response -> listener.onSuccess((CSJS2SBiddingBean.Resp) response))
                    .Fail(new CommonRequestErrorListener2(StringDecoder.decrypt(""), listener))
                    .build()
                    .request();
            // Returning here keeps the second request from also being sent, which would call the
            // listener twice.
            return;
        }

        // 走新接口
        ProtobufNetRequest.requestBuilder(mContext, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                .customResponse()
                .RequestProtobuf(
                        CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                                .setRequestId(ProtobufUtils.toNonNullString(StatisticsReporter.generateSessionId()))
                                .setAdxName(StringDecoder.decrypt(""))
                                .setIp(ProtobufUtils.toNonNullString(localIp))
                                .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                        .setId(StringDecoder.decrypt("") + SdkEntry.getPrdid() + StringDecoder.decrypt("") + adId + StringDecoder.decrypt("") + extraAdInfo)
                                        .build())
                                .setSdkToken(ProtobufUtils.toNonNullString(sessionId))
                                .build()
                )
                .Url(StringDecoder.decrypt(""))
                .Method(Request.Method.POST)
                .Success(new BidResponseListener(listener))
                .Fail(new CommonRequestErrorListener2(StringDecoder.decrypt(""), listener))
                .build()
                .request();
    }
}
