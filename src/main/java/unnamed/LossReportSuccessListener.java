/*
 * Handles a successful Volley response for the loss report by checking that the bidding loader
 * given at construction is non-null, throwing NullPointerException otherwise; the response object
 * is not read.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

/**
 * 竞败上报成功回调
 */
public final class LossReportSuccessListener implements Response.Listener {
    public final BaseBiddingLoader target;

    @Override
    public final void onResponse(Object response) {
        Objects.requireNonNull(target);
        StringDecoder.decode("");
    }

    public LossReportSuccessListener(BaseBiddingLoader target) {
        this.target = target;
    }
}
