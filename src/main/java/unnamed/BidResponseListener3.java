/*
 * Turns a JSON bid response into a GDTS2SBiddingBean.Resp protobuf and hands it to the callback.
 * Top-level string fields are copied first. Each object in the seat-bid array becomes a SeatBid,
 * and each object in its bid array becomes a Bid. Every JSON key comes from StringDecoder.decode.
 * Any exception thrown inside the try is passed to callback.onFail.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

 public final class BidResponseListener3 implements Response.Listener {
     public final String positionId;
     /**
      * Supplies the fallback creative height and width for bids that omit them.
      */
     public final AdSizeConfig adConfig;
     /**
      * Receives the built Resp on success, or the exception message on failure.
      */
     public final ICommonRequestListener callback;

     @Override
     public final void onResponse(Object result) {
         AdSizeConfig adConfig = this.adConfig;
         ICommonRequestListener callback = this.callback;
         // The result must be a JSONObject. Any other type throws here, and a null throws at the
         // toString call below. Both happen before the try, so neither callback method is called.
         JSONObject response = (JSONObject) result;
         StringDecoder.decode("");
         StringDecoder.decode("");
         StringDecoder.decode("");
         StringDecoder.decode("");
         StringDecoder.decode("");
         StringDecoder.decode("");
         response.toString();
         StringDecoder.decode("");
         StringDecoder.decode("");
         try {
             GDTS2SBiddingBean.Resp.Builder bidResp = GDTS2SBiddingBean.Resp.newBuilder();
             // Missing top-level fields become empty strings rather than failing the parse.
             bidResp.setId(response.optString(StringDecoder.decode(""), ""))
                     .setBidid(response.optString(StringDecoder.decode(""), ""))
                     .setCur(response.optString(StringDecoder.decode(""), ""))
                     .setToken(response.optString(StringDecoder.decode(""), ""))
                     .setNbr(response.optString(StringDecoder.decode(""), ""));

             // A missing or empty seat-bid array still reaches onSuccess, with a Resp that holds
             // no seat bids.
             JSONArray seatBidArray = response.optJSONArray(StringDecoder.decode(""));
             if (seatBidArray != null && seatBidArray.length() > 0) {
                 for (int i = 0; i < seatBidArray.length(); i++) {
                     JSONObject oneBid = seatBidArray.optJSONObject(i);
                     // Entries that are not objects are skipped silently, and the loop goes on.
                     if (oneBid == null) {
                         continue;
                     }

                     GDTS2SBiddingBean.SeatBid.Builder oneSeatBidNode = GDTS2SBiddingBean.SeatBid.newBuilder();
                     oneSeatBidNode.setSeat(oneBid.optString(StringDecoder.decode(""), ""));

                     JSONArray bidArray = oneBid.optJSONArray(StringDecoder.decode(""));
                     if (bidArray != null && bidArray.length() > 0) {
                         for (int j = 0; j < bidArray.length(); j++) {
                             JSONObject seatBidData = bidArray.optJSONObject(j);
                             if (seatBidData == null) {
                                 continue;
                             }

                             // The price is parsed from a string. A non-numeric value throws
                             // NumberFormatException, which the catch below turns into onFail for
                             // the whole response, not just this bid. A bid that lacks height or
                             // width takes adConfig.size: with a 640x320 size it gets h=320 and
                             // w=640.
                             GDTS2SBiddingBean.Bid bid = GDTS2SBiddingBean.Bid.newBuilder()
                                     .setPrice(Double.parseDouble(seatBidData.optString(StringDecoder.decode(""), StringDecoder.decode("")))) //出价
                                     .setLurl(seatBidData.optString(StringDecoder.decode(""), "")) // 上报竞败地址
                                     .setNurl(seatBidData.optString(StringDecoder.decode(""), "")) //中标上报地址
                                     .setId(seatBidData.optString(StringDecoder.decode(""), "")) //竞价id
                                     .setImpid(seatBidData.optString(StringDecoder.decode(""), "")) //曝光id
                                     .setCid(seatBidData.optString(StringDecoder.decode(""), "")) //创意id
                                     .setCrid(seatBidData.optString(StringDecoder.decode(""), "")) //创意唯一id
                                     .setBundle(seatBidData.optString(StringDecoder.decode(""), "")) //包名
                                     .setH(seatBidData.optInt(StringDecoder.decode(""), adConfig.size.height)) //创意高度
                                     .setW(seatBidData.optInt(StringDecoder.decode(""), adConfig.size.width)) //创意宽度
                                     .build();

                             oneSeatBidNode.addBid(bid);
                         }
                     }

                     // A seat is added even when its bid array was missing or empty.
                     bidResp.addSeatbid(oneSeatBidNode.build());
                 }
             }

             // The Resp is built only once parsing has finished, so the callback never sees a
             // partial response through onSuccess.
             callback.onSuccess(bidResp.build());
         } catch (Exception e) {
             // getMessage may return null, which is then passed straight to onFail.
             callback.onFail(e.getMessage());
         }
         if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
             System.out.println("i am a java");
         }
     }

     public BidResponseListener3(String positionId, AdSizeConfig adConfig, ICommonRequestListener callback) {
         this.positionId = positionId;
         this.adConfig = adConfig;
         this.callback = callback;
     }
 }
