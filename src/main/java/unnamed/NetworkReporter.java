/*
 * A singleton that sends three kinds of request through NetworkKit: a channel report, a one-time
 * config fetch and a device-environment report. Each method builds a URL with buildUrl, creates a
 * request, adds parameters through RequestBuilder and executes it with an IResponse callback.
 * fetchConfig returns without a request while the long stored in MmkvStore under its key is
 * non-zero. collectDeviceInfo turns SIM state, a global setting, root and su checks, VPN use,
 * developer options and USB debugging into string parameters, and then runs the caller's callback
 * after the request completes.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.obraren.tool.network.NetworkKit;
import com.obraren.tool.network.request.BaseRequest;
import com.obraren.tool.network.request.RequestBuilder;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.RouterServiceManager;
import com.obraren.tool.utils.MmkvStore;

import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class NetworkReporter {

    private static NetworkReporter instance;

    private NetworkReporter() {
    }

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from each creating one.
     */
    public static NetworkReporter getInstance() {
        if (instance == null) {
            synchronized (NetworkReporter.class) {
                if (instance == null) {
                    instance = new NetworkReporter();
                }
            }
        }
        return instance;
    }

    public void submitReport(String appChannel) {
        String url = NetworkKit.buildUrl(StringDecoder.decode(""));
        BaseRequest request = NetworkKit.requestWithBody(url);
        String channelKey = StringDecoder.decode("");
        // The cast requires requestWithBody to return a RequestBuilder, or a ClassCastException is
        // thrown here.
        RequestBuilder builder = (RequestBuilder) request;
        builder.addParam(channelKey, appChannel);
        // Neither callback changes state or reports back, so the caller learns nothing about the
        // outcome.
        builder.execute(new IResponse() {
            @Override
            public void onSuccess(Object data) {
                JSONObject jsonObject = (JSONObject) data;
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onFailure(String code, String message) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        });
    }

    public void fetchConfig() {
        // Any non-zero stored value ends the call before a request is built.
        if (MmkvStore.getLong(StringDecoder.decode("")) != 0L) {
            return;
        }
        String url = NetworkKit.buildUrl(StringDecoder.decode(""));
        // Unlike the other two methods, this builds its request with requestWithPath rather than
        // requestWithBody.
        BaseRequest request = NetworkKit.requestWithPath(url);
        IResponse response = new IResponse() {
            @Override
            public void onSuccess(Object data) {
                JSONObject jsonObject = (JSONObject) data;
            }

            @Override
            public void onFailure(String code, String message) {
                StringDecoder.decode("");
            }
        };
        ((RequestBuilder) request).execute(response);
    }

    /**
     * The runnable may be null; when given, it runs from the success callback and from the failure
     * callback alike, so the caller continues whatever the outcome.
     */
    public void collectDeviceInfo(Context context, Function0<Unit> runnable) {
        //        SIM卡状态
        int simReady = 0;
        // If the service is unavailable, simReady stays 0, the same as when no SIM is present.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
        if (telephonyManager != null) {
            int simState = telephonyManager.getSimState();
            // Any state other than absent or unknown counts as ready; for example,
            // SIM_STATE_PIN_REQUIRED gives 1.
            simReady = simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN ? 1 : 0;
        }
        Random random = new Random();

        // -1 remains when the setting is missing; the exception is caught and printed so the
        // report is still sent.
        int airTemp = -1;
        try {
            airTemp = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
//		是否rooter
        boolean isRooted = RouterServiceManager.getInstance().getEeService().isRooted();
        boolean canSu = RouterServiceManager.getInstance().getEeService().hasSu();
        String url = NetworkKit.buildUrl(StringDecoder.decode(""));
        BaseRequest request = NetworkKit.requestWithBody(url);
        String vpnKey = StringDecoder.decode("");
        String vpnValue = NetUtil.isVPN() ? StringDecoder.decode("") : StringDecoder.decode("");
        RequestBuilder builder = (RequestBuilder) request;
        builder.addParam(vpnKey, vpnValue);
        builder.addParam(StringDecoder.decode(""),
                Machine.isOpenDevelopmentSettings(context) ? StringDecoder.decode("") : StringDecoder.decode(""));
        builder.addParam(StringDecoder.decode(""),
                Machine.isOpenUsbDebug(context) ? StringDecoder.decode("") : StringDecoder.decode(""));
        builder.addParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2)));
        builder.addParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2)));
        builder.addParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2)));
        builder.addParam(StringDecoder.decode(""), simReady != 0 ? StringDecoder.decode("") : StringDecoder.decode(""));
        builder.addParam(StringDecoder.decode(""), isRooted ? StringDecoder.decode("") : StringDecoder.decode(""));
        builder.addParam(StringDecoder.decode(""), canSu ? StringDecoder.decode("") : StringDecoder.decode(""));
        // Only a setting value of 1 picks the first string; 0, -1 or any other value picks the
        // second.
        builder.addParam(StringDecoder.decode(""),
                airTemp == 1 ? StringDecoder.decode("") : StringDecoder.decode(""));
        builder.execute(new IResponse() {
            @Override
            public void onSuccess(Object data) {
                JSONObject jsonObject = (JSONObject) data;
                if (runnable != null) {
                    runnable.invoke();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (runnable != null) {
                    runnable.invoke();
                }
            }
        });
    }
}
