/*
 * Volley error callback tied to a BaseBiddingLoader. On error it only checks that the owner is
 * non-null and runs two decode calls; the error itself goes unused.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class VolleyErrorListener3 implements Response.ErrorListener {
    public final BaseBiddingLoader owner;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Throws NullPointerException when the listener was built with a null owner.
        Objects.requireNonNull(owner);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public VolleyErrorListener3(BaseBiddingLoader owner) {
        this.owner = owner;
    }
}
