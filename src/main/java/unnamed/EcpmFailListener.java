/*
 * Volley error listener tied to the KuaishouBaseLoader passed at construction, kept in a public
 * final field.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

/**
 * 快手竞胜上报失败回调
 */
public final class EcpmFailListener implements Response.ErrorListener {
    public final KuaishouBaseLoader owner;

    public EcpmFailListener(KuaishouBaseLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        StringDecoder.decode("");
    }
}
