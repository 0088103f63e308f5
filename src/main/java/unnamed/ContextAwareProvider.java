/*
 * ARouter provider interface whose implementations receive a Context through attach.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ContextAwareProvider extends IProvider {

    void attach(Context ctx);
}
