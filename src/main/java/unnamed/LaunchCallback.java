package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.rn.io.utils.EventReporter;
import com.obraren.tool.network.response.IResponse;

/**
 * 启动页设置请求的结果
 */
public class LaunchCallback implements IResponse<Object> {

    final StartupFlow flow;

    public LaunchCallback(StartupFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onSuccess(Object data) {
        EventReporter.reportEvent(StringDecoder.decode(""), String.valueOf(data));
    }

    @Override
    public void onFailure(String code, String message) {
        EventReporter.reportEvent(StringDecoder.decode(""), message);
    }
}
