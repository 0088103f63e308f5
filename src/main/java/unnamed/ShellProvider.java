/*
 * ARouter provider contract with a setup step that takes the application context and a
 * ProviderConfig, and a release step.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ShellProvider extends IProvider {

    void initWith(Context appContext, ProviderConfig config);

    void release();
}
