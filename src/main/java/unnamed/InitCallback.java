/*
 * Continues the startup flow once activation answers. Success and failure alike call
 * fetchRemoteConfig on the StartupFlow, so neither the data nor the error is used.
 */
package unnamed;

import com.obraren.tool.network.response.IResponse;

/**
 * 激活上报完成后（成功或失败）继续启动页流程：拉取远程配置
 */
public class InitCallback implements IResponse<Object> {

    final StartupFlow host;

    public InitCallback(StartupFlow host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object data) {
        host.fetchRemoteConfig();
    }

    @Override
    public void onFailure(String code, String message) {
        host.fetchRemoteConfig();
    }
}
