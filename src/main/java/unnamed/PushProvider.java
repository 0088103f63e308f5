/*
 * Push provider, registered with the router, that chooses one vendor push channel per device. init
 * stores the application context that initGetui needs, so it must run before any path that ends in
 * Getui registration. init2 takes the device type and upgrades type 1 to 4 when Heytap push is
 * supported. It then asks the server whether that channel is enabled and calls dispatchChannel
 * with it, or with 1 on failure, a false status or bad JSON. dispatchChannel registers with the
 * matching vendor SDK, and Getui is the fallback.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.msp.push.HeytapPushManager;
import com.igexin.sdk.PushManager;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.stepaward.push.VendorPush;
import com.obraren.tool.network.NetworkKit;
import com.obraren.tool.network.request.RequestBuilder;
import com.obraren.tool.network.request.RequestBuilderImpl;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.RouterServiceManager;
import com.obraren.tool.utils.AppContext;
import com.obraren.tool.utils.DeviceUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/push/provider/PushProviderService")
public class PushProvider implements ConfigProvider {
    /**
     * Set only by init and read by initGetui, so it stays null if only init2 has run.
     */
    private Context appContext;
    /**
     * Set by init2. It decides between vivo and Getui in channel 6 when notifications are enabled.
     */
    private boolean preferVivo = false;

    public void initGetui() {
        PushManager.getInstance().initialize(appContext);
    }

    @Override
    public void init(Context context) {
        appContext = context.getApplicationContext();

    }

    @Override
    public void init2(Context context, boolean preferVivo) {
        // This local variable shadows the field, so init2 leaves the field untouched.
        Context appContext = context.getApplicationContext();

        this.preferVivo = preferVivo;
        int deviceType = DeviceUtils.getDeviceType();
        // Heytap push is initialised on every device, whatever its type, before support is
        // checked.
        HeytapPushManager.init(context, AppContext.isDebug());

        // Type 1 becomes 4 only when Heytap reports support. For example, type 1 on a supported
        // device is sent as 4 and later reaches the Heytap branch, while other types are sent
        // unchanged.
        if (1 == deviceType && HeytapPushManager.isSupportPush(appContext)) {
            deviceType = 4;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        SingletonManager manager = SingletonManager.getInstance(appContext);

        // An effectively-final copy lets the anonymous callback capture the possibly upgraded
        // type.
        final int channelType = deviceType;
        IResponse response = new IResponse() {
            @Override
            public void onFailure(String s, String s1) {
                // A network failure falls back to channel 1, which reaches the default Getui
                // branch.
                dispatchChannel(appContext, 1);
            }

            @Override
            public void onSuccess(Object o) {
                String s = (String) o;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getBoolean throws JSONException when status is missing or not a boolean, and
                    // the catch below routes that to channel 1 as well.
                    boolean has = jsonObject.getBoolean("status");
                    if (has) {
                        dispatchChannel(context, channelType);
                    } else {
                        dispatchChannel(context, 1);
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    dispatchChannel(context, 1);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        Objects.requireNonNull(manager);
        RequestBuilder request = NetworkKit.requestWithBody(NetworkKit.buildUrl("push-service-api/api/pushId/checkCS"));
        Integer deviceTypeValue = deviceType;
        // The cast expects requestWithBody to return a RequestBuilderImpl; any other builder
        // throws ClassCastException.
        RequestBuilderImpl builder = (RequestBuilderImpl) request;
        // The type sent as a parameter is the same value the callback dispatches on success.
        builder.addParam("type", deviceTypeValue);
        builder.execute(response);

    }

    /**
     * 初始化vivo push service
     *
     * @param context 上下文
     */
    public void initVivoPush(Context context) {
        // A failed initialize is only logged, and turnOnPush below still runs.
        try {
            PushClient.getInstance(context).initialize();
        } catch (VivoPushException e) {
            e.printStackTrace();
        }

        // The result of turning push on goes to a VivoPushCallback built with this context.
        PushClient.getInstance(context).turnOnPush(new VivoPushCallback(context));
    }

    /**
     * Maps a channel number to a vendor registration. Channel 2 uses VendorPush, 3 does no
     * registration, 4 uses Heytap, 5 uses Meizu, 6 uses vivo or Getui, and any other number uses
     * Getui.
     */
    public void dispatchChannel(Context context, int channelType) {
        switch (channelType) {
            case 2:
                // The device type is read again here, so channel 2 registers nothing unless the
                // device also reports type 2, and there is no fallback.
                int deviceType = DeviceUtils.getDeviceType();
                if (deviceType == 2) {
                    VendorPush.register(context);
                    break;
                }
                break;
            case 3:
                String curProcessName = AppUtils.getCurProcessName(context);

                if (context.getPackageName().equals(curProcessName)) {

                    break;
                }
                break;
            case 4:
                try {
                    // The channel id and name are both the package name. Any exception in this
                    // block, including one from the Heytap registration or the key lookups, is
                    // logged and leaves the device without a push registration.
                    NotificationChannel channel = new NotificationChannel(context.getPackageName(), context.getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.createNotificationChannel(channel);

                    // The app key and secret come from the router's service. PushResultCallback
                    // receives this provider and the context.
                    HeytapPushManager.register(context, RouterServiceManager.getInstance().getDeService().getOppoAppKey(), RouterServiceManager.getInstance().getDeService().getOppoAppSecret(),
                            new PushResultCallback(this, context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                //Flyme推送
                com.meizu.cloud.pushsdk.PushManager.register(context, RouterServiceManager.getInstance().getDeService().getMeizuAppId(), RouterServiceManager.getInstance()
                        .getDeService().getMeizuAppKey());
                break;
            case 6:
                // vivo 渠道：通知未开启时走 vivo 推送，否则按配置选择
                NotificationManager manager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // With notifications disabled, vivo is always chosen. With notifications enabled,
                // vivo is chosen only when init2 set preferVivo.
                if (manager.areNotificationsEnabled()) {
                    if (preferVivo) {
                        initVivoPush(context);
                    } else {
                        initGetui();
                    }
                } else {
                    initVivoPush(context);
                }
                break;
            default:
                // Channel 1, the failure fallback, ends here with Getui registration, which needs
                // init to have set appContext.
                initGetui();
                break;
        }
    }
}
