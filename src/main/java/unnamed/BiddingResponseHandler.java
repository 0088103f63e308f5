/*
 * Processes one CSJ server-to-server bidding response for its owning loader. It first copies the
 * ad markup onto the owner. When the status matches a decoded success code and the markup is
 * non-empty, it records the price and the win and loss notice URLs. In every other case it posts
 * handleLoadFailure to the UI thread with the status code and a message.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.ProtocolStringList;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.Objects;

/**
 * 处理 CSJ S2S 竞价响应：成功时记录出价，失败时在主线程回调错误
 */
public final class BiddingResponseHandler implements Runnable {

    public final AbstractBiddingAdLoader.BiddingCallback listener;
    public final CSJS2SBiddingBean.Resp response;

    public BiddingResponseHandler(AbstractBiddingAdLoader.BiddingCallback callback,
                                  CSJS2SBiddingBean.Resp resp) {
        listener = callback;
        response = resp;
    }

    @Override
    public final void run() {
        AbstractBiddingAdLoader.BiddingCallback callback = listener;
        CSJS2SBiddingBean.Resp resp = response;
        Objects.requireNonNull(callback);
        // An empty status string is replaced with 512, so the failure callback always gets a code.
        String statusCode = String.valueOf(resp.getStatusCode());
        if (TextUtils.isEmpty(statusCode)) {
            statusCode = String.valueOf(512);
        }

        // The markup is stored before the success check, so the owner keeps it on the failure path
        // as well.
        callback.owner.bidPayload = resp.getAdm();
        if (StringDecoder.decode("").equals(statusCode)
                && !TextUtils.isEmpty(callback.owner.bidPayload)) {
            // 竞价成功，记录出价及竞胜、竞败通知地址
            boolean priceRecorded = false;
            try {
                // The price is converted through a string; a value that cannot be parsed throws
                // here and is turned into a 512 failure below.
                Double priceD = Double.parseDouble(String.valueOf(resp.getPrice()));
                ProtocolStringList winUrl = resp.getWinNoticeUrlList();
                ProtocolStringList loseUrl = resp.getLossNoticeUrlList();
                // Both notice URL lists are passed on as JSON array strings.
                callback.owner.setS2sBidPrice(callback.owner.bidPayload, priceD,
                        JSON.toJSONString(winUrl), JSON.toJSONString(loseUrl));
                priceRecorded = true;
            } catch (Exception e) {
                // 出价处理异常时按错误码 512 走失败回调
                statusCode = String.valueOf(512);
            }

            // The success path returns here without calling back. A status mismatch, empty markup
            // or an exception falls through to the failure callback.
            if (priceRecorded) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
        }
        String msg = resp.getDesc();
        // 竞价错误回调, 返回错误码
        AbstractBiddingAdLoader owner = callback.owner;
        if (TextUtils.isEmpty(msg)) {
            // An empty description is replaced by a decoded default message.
            msg = StringDecoder.decode("");
        }
        String finalMsg = msg;
        String finalStatusCode = statusCode;
        // The failure is reported asynchronously on the UI thread, using copies in effectively
        // final locals so the lambda can capture them.
        ThreadUtils.runInUIThread(() -> owner.handleLoadFailure(finalStatusCode, finalMsg));
        long start = 0x4000000;
        if (start > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
