/*
 * Keeps the context and bucket id it is given; openRoute marks the route as opened only when a
 * context has been set through init or configure.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 非审核模式下的路由服务：按分桶配置后打开
 */
@Route(path = "/app/routeService")
public class RouteServiceImpl implements RouteService {

    private Context context;
    private String bucketId;
    private boolean opened;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void configure(Context context, String bucketId) {
        this.context = context;
        this.bucketId = bucketId;
    }

    @Override
    public void openRoute() {
        // Recomputed on each call, so opened turns false again if the stored context is null.
        opened = context != null;
    }
}
