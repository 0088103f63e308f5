/*
 * Immutable carrier of one GlobalConfigBean, set at construction and read back through getConfig.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

/**
 * 全局配置已更新
 */
public class ConfigEvent {

    private final GlobalConfigBean config;

    public ConfigEvent(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        return config;
    }
}
