/*
 * Volley response listener bound to one KuaishouBaseLoader.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

/**
 * 快手竞胜上报成功回调
 */
public final class EcpmSuccessListener implements Response.Listener {
    public final KuaishouBaseLoader owner;

    @Override
    public final void onResponse(Object response) {
        // A null owner fails here, when a response arrives, with NullPointerException rather than
        // at construction.
        Objects.requireNonNull(owner);
        StringDecoder.decode("");
    }

    public EcpmSuccessListener(KuaishouBaseLoader owner) {
        this.owner = owner;
    }
}
