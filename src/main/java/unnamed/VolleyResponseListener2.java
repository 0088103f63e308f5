/*
 * Volley listener tied to its owning loader. On any response it only requires the owner to be
 * non-null, and the response object itself is never read.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

/**
 * 快手竞败上报成功回调
 */
public final class VolleyResponseListener2 implements Response.Listener {
    public final KuaishouBaseLoader owner;

    @Override
    public final void onResponse(Object response) {
        Objects.requireNonNull(owner);
        StringDecoder.decode("");
    }

    public VolleyResponseListener2(KuaishouBaseLoader owner) {
        this.owner = owner;
    }
}
