/*
 * Volley error listener bound to one bidding loader; on an error it only checks that the loader is
 * non-null and ignores the error itself.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

/**
 * Volley 错误回调接口实现类
 *
 */

public final class VolleyErrorHandler2 implements Response.ErrorListener {
    public final AbstractBiddingAdLoader loader;

    @Override
    public final void onErrorResponse(VolleyError errorCode) {
        // Throws NullPointerException when the handler was built with a null loader.
        Objects.requireNonNull(this.loader);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public VolleyErrorHandler2(AbstractBiddingAdLoader loader) {
        this.loader = loader;
    }
}
