package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.NetworkKit;
import com.obraren.tool.network.request.RequestBuilderImpl;
import com.obraren.tool.network.response.IResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 审核状态服务：向服务端请求是否只展示本地内容，结果交给请求方和订阅者
 */
@Route(path = "/app/reviewService")
public class ReviewServiceImpl implements ReviewService {

    private final List<Function1<Boolean, Unit>> listeners = new CopyOnWriteArrayList<>();
    private volatile Boolean onlyLocal;

    @Override
    public void init(Context context) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void requestStatus(Object callback) {
        final IResponse<Boolean> response = (IResponse<Boolean>) callback;
        ((RequestBuilderImpl) NetworkKit.requestWithPath(NetworkKit.buildUrl(StringDecoder.decode(""))))
                .execute(new IResponse<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        onlyLocal = result != null && result;
                        for (Function1<Boolean, Unit> listener : listeners) {
                            listener.invoke(onlyLocal);
                        }
                        if (response != null) {
                            response.onSuccess(onlyLocal);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (response != null) {
                            response.onFailure(code, msg);
                        }
                    }
                });
    }

    @Override
    public void subscribe(Function1<Boolean, Unit> listener) {
        listeners.add(listener);
        if (onlyLocal != null) {
            listener.invoke(onlyLocal);
        }
    }
}
