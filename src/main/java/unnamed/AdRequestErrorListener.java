/*
 * Volley error listener tied to a KuaishouBaseLoader, which it keeps as owner; its callback
 * decodes two strings and reads nothing from the VolleyError.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

public final class AdRequestErrorListener implements Response.ErrorListener {
    public final KuaishouBaseLoader owner;

    public AdRequestErrorListener(KuaishouBaseLoader kuaishouBaseLoader) {
        this.owner = kuaishouBaseLoader;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }
}
