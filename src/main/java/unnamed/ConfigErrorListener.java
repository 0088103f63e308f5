/*
 * Volley error callback tied to a BaseBiddingLoader. On error it throws NullPointerException if
 * the loader is null and otherwise passes nothing on to the loader.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class ConfigErrorListener implements Response.ErrorListener {
    public final BaseBiddingLoader requestHolder;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Objects.requireNonNull(requestHolder);
        StringDecoder.decode("");
    }

    public ConfigErrorListener(BaseBiddingLoader baseBiddingLoader) {
        this.requestHolder = baseBiddingLoader;
    }
}
