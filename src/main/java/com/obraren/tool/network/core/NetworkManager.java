/*
 * Routes requests to one Volley-backed executor that is shared across the process and reached
 * through a lazily created singleton. The executor is built on the first execute call, from the
 * Application stored by setApplication or, if none was set, from the one Utils.getApp returns. For
 * that reason setApplication must run before the first execute to have any effect. Each execute
 * call passes the request and its callback to that executor and returns the executor as a
 * ResponseHandler.
 */
package com.obraren.tool.network.core;

import android.app.Application;
import android.os.Build;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.request.NetworkRequest2;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.volley.VolleyRequestExecutor;

public class NetworkManager {

    /**
     * Created once and then reused. It is declared as the interface but is only ever given a
     * VolleyRequestExecutor, and the cast in execute depends on that.
     */
    private ResponseHandler executor;
    private Application application;

    private NetworkManager() {
    }

    /**
     * Holder idiom: the JVM creates the instance on the first call to getInstance, thread-safely
     * and without explicit locking.
     */
    private static class SingletonHolder {
        private static final NetworkManager instance = new NetworkManager();
    }

    public static NetworkManager getInstance() {
        NetworkManager instance = SingletonHolder.instance;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    /**
     * executes the network request
     * @param request the Network request
     * @param response the response callback
     * @param <T> the response data type
     * @return see {@link ResponseHandler}
     */
    public <T> ResponseHandler execute(NetworkRequest2 request, IResponse<T> response) {
        // Once the executor exists, later setApplication calls no longer change which context it
        // uses.
        if (executor == null) {
            executor = new VolleyRequestExecutor(application != null ? application : Utils.getApp());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        ((VolleyRequestExecutor) executor).execute(request, response);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return executor;
    }

    /**
     * Only takes effect if called before the first execute.
     */
    public void setApplication(Application application) {
        this.application = application;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
