/*
 * Volley error callback tied to an AbstractBiddingAdLoader. On an error it only checks that the
 * owner is non-null and does nothing with the VolleyError. A listener built with a null owner
 * throws NullPointerException on its first error.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class VolleyErrorListener2 implements Response.ErrorListener {
    public final AbstractBiddingAdLoader owner;

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        AbstractBiddingAdLoader abstractBiddingAdLoader = this.owner;
        Objects.requireNonNull(abstractBiddingAdLoader);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public VolleyErrorListener2(AbstractBiddingAdLoader abstractBiddingAdLoader) {
        this.owner = abstractBiddingAdLoader;
    }
}
