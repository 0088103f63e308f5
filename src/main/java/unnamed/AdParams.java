/*
 * Produces SDK parameters that copy any already-registered ones and change only the net mode.
 */
package unnamed;

import android.app.Application;

import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;

/**
 * 测试环境下广告 SDK 的参数：沿用已有参数，网络切到测试环境
 */
public final class AdParams {

    private AdParams() {
    }

    public static SceneAdParams from(Application application) {
        SceneAdParams params = SdkEntry.getParams();
        SceneAdParams.Builder builder = params != null ? params.toBuilder() : SceneAdParams.builder();
        // When no params exist yet, a fresh builder supplies the defaults; either way only net
        // mode 0 is forced.
        return builder.setNetMode(0).build();
    }
}
