/*
 * Adapts Volley's error callback to ICommonRequestListener, passing only the VolleyError message,
 * which may be null, to onFail.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class VolleyErrorListener implements Response.ErrorListener {
    public final ICommonRequestListener listener;

    public VolleyErrorListener(ICommonRequestListener iCommonRequestListener) {
        this.listener = iCommonRequestListener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.listener.onFail(volleyError.getMessage());
    }
}
