/*
 * Volley listener that receives a text reply on behalf of a bidding loader. It checks that the
 * loader is non-null and does nothing else with the text.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

/**
 * 网络请求回调监听
 *
 */
public final class TextResponseListener implements Response.Listener {
    public final BaseBiddingLoader target;

    @Override
    public final void onResponse(Object response) {
        BaseBiddingLoader loader = this.target;
        // Volley must deliver a String; any other type throws ClassCastException.
        String text = (String) response;
        Objects.requireNonNull(loader);
        String logInfo = StringDecoder.decode("");
    }

    public TextResponseListener(BaseBiddingLoader target) {
        this.target = target;
    }
}
