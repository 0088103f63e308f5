/*
 * ARouter service interface with one initialization method that takes a context and a flag.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ConfigProvider extends IProvider {
    void init2(Context context, boolean enabled);
}
