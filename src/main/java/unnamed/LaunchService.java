/*
 * ARouter provider whose onLaunch receives a Context when the app launches.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LaunchService extends IProvider {

    void onLaunch(Context context);
}
