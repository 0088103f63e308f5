/*
 * Lets other modules check the accessibility setting, open its settings screen from an activity,
 * and apply a call show from a path with a request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 微信视频来电秀模块对外的服务 (ARouter /wxshow/provider)
 */
public interface WxShowProvider extends IProvider {

    boolean isAccessibilityEnabled(Context context);

    boolean applyCallShow(Activity activity, int requestCode, String path);

    void openAccessibilitySettings(Activity activity);
}
