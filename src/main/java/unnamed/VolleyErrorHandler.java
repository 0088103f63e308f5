/*
 * Volley error listener bound to an AbstractBiddingAdLoader; on error it makes no call on the
 * loader it holds.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

public final class VolleyErrorHandler implements Response.ErrorListener {
    public final AbstractBiddingAdLoader loader;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        StringDecoder.decrypt("");
    }

    public VolleyErrorHandler(AbstractBiddingAdLoader abstractBiddingAdLoader) {
        this.loader = abstractBiddingAdLoader;
    }
}
