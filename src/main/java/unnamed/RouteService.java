/*
 * ARouter provider interface: callers configure it with a context and a bucket id, then call
 * openRoute.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface RouteService extends IProvider {

    void configure(Context context, String bucketId);

    void openRoute();
}
