/*
 * Converts a protobuf bid response delivered by Volley into the SDK's bidding result bean and
 * passes it to the request listener. Status code, reason and description are always copied. Price,
 * markup and notice URLs come from the first ad only, and only when the response has ads.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.googlecode.protobuf.format.JsonFormat;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingCustomBean;

import java.util.Iterator;

public final class BidResponseListener implements Response.Listener {
    public final ICommonRequestListener listener;

    public BidResponseListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    /**
     * The result is cast without a check, so a response of any other type throws
     * ClassCastException before the listener is called.
     */
    @Override
    public final void onResponse(Object result) {
        ICommonRequestListener requestListener = this.listener;
        CSJS2SBiddingCustomBean.BidResponse response = (CSJS2SBiddingCustomBean.BidResponse) result;
        StringDecoder.decode("");
        StringDecoder.decode("");
        JsonFormat.printToString(response);
        CSJS2SBiddingBean.Resp.Builder builder = CSJS2SBiddingBean.Resp.newBuilder().setStatusCode(response.getStatusCode()).setReason(response.getReason()).setDesc(response.getDesc());
        // Only ads[0] is read and any further ads are ignored. For example, a price of 1250
        // becomes 12.5.
        if (response.getAdsCount() > 0) {
            // The price arrives in cents
            builder.setPrice(response.getAds(0).getPrice() / 100.0);
            CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta creative = response.getAds(0).getCreative();
            // Markup and notice URLs are copied together, and only when at least one win or loss
            // URL exists. A creative with markup but no URLs leaves adm unset.
            if (creative.getWinNoticeUrlCount() > 0 || creative.getLossNoticeUrlCount() > 0) {
                builder.setAdm(creative.getAdm());
                Iterator<String> winUrls = creative.getWinNoticeUrlList().iterator();
                while (winUrls.hasNext()) {
                    builder.addWinNoticeUrl(winUrls.next());
                }

                Iterator<String> lossUrls = creative.getLossNoticeUrlList().iterator();
                while (lossUrls.hasNext()) {
                    builder.addLossNoticeUrl(lossUrls.next());
                }
            }
        }

        // Reached even when there are no ads, in which case the bean has no price.
        requestListener.onSuccess(builder.build());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
