/*
 * Volley success callback bound to one AbstractBiddingAdLoader; the response is cast to String, so
 * the request must deliver a String.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class VolleyResponseListener implements Response.Listener {
    public final AbstractBiddingAdLoader adLoader;

    public VolleyResponseListener(AbstractBiddingAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public final void onResponse(Object result) {
        AbstractBiddingAdLoader adLoader = this.adLoader;
        String response = (String) result;
        // Throws NullPointerException here if the listener was built with a null loader.
        Objects.requireNonNull(adLoader);

        StringDecoder.decode("");

    }
}
