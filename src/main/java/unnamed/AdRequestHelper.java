/*
 * Posts {"pid": pid} as JSON to the /api/hdAd path of the commerce SDK service on the new commerce
 * host, and passes the outcome to the caller's Volley listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.IServerFunName;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 互动广告位请求
 */
public class AdRequestHelper {
    private final Context context;

    public AdRequestHelper(Context context) {
        this.context = context;
    }

    public void requestAd(String pid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject param = new JSONObject();
        try {
            // With a literal key this put cannot throw. A null pid removes the mapping instead, so
            // the request goes out as an empty object.
            param.put("pid", pid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetRequest.requestBuilder(context)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), IServerFunName.COMMERCE_SDK_SERVICE, "/api/hdAd"))
                .Json(param)
                .Method(Request.Method.POST)
                .Success(listener)
                .Fail(errorListener)
                .build()
                .request();
    }
}
