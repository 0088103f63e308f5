/*
 * Adapts a Volley error callback to an ICommonRequestListener, forwarding only the error's message
 * text to onFail.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class CommonErrorListener implements Response.ErrorListener {
    public final ICommonRequestListener listener;
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // A VolleyError without a message passes null to onFail.
        this.listener.onFail(volleyError.getMessage());
    }
	  public CommonErrorListener(ICommonRequestListener listener2) {
        this.listener = listener2;
    }
}
