package unnamed;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.NetworkKit;
import com.obraren.tool.network.request.RequestBuilder;
import com.obraren.tool.network.request.RequestBuilderImpl;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.RouterServiceManager;
import com.obraren.tool.utils.CryptoUtils;

public class ApiClient {
    private static ApiClient instance;
    private Context appContext;

    private ApiClient(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient(context);
                }
            }
        }
        return instance;
    }

    public void fetchData() {
        try {
            RequestBuilder builder = NetworkKit.requestWithPath(NetworkKit.buildUrl(StringDecoder.decode(""))
                    + StringDecoder.decode("")
                    + CryptoUtils.getInstance().encryptDefault(AndroidIdProvider.getAndroidId(appContext), StringDecoder.decode(""))
                    + StringDecoder.decode("")
                    + RouterServiceManager.getInstance().getDeService().getPrdId());

            ((RequestBuilderImpl) builder).execute(new IResponse<Object>() {
                @Override
                public void onFailure(String s, String s1) {
                    String data = StringDecoder.decode("");
                    String message = StringDecoder.decode("");
                }

                @Override
                public void onSuccess(Object o) {
                    String message = StringDecoder.decode("");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
