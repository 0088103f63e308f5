package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class VolleyResponseListener implements Response.Listener {
    public final AbstractBiddingAdLoader adLoader;

    public VolleyResponseListener(AbstractBiddingAdLoader abstractBiddingAdLoader) {
        this.adLoader = abstractBiddingAdLoader;
    }

    @Override
    public final void onResponse(Object obj) {
        AbstractBiddingAdLoader abstractBiddingAdLoader = this.adLoader;
        String str = (String) obj;
        Objects.requireNonNull(abstractBiddingAdLoader);

        StringDecoder.decode("");

    }
}
