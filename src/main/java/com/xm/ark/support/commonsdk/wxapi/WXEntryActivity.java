/*
 * Receives WeChat SDK callbacks and turns an authorization code into a WxLoginResult reported
 * through IWeChatService. onCreate and onNewIntent hand the launching intent to the IWXAPI, which
 * calls onReq or onResp. For an auth response, onResp starts an HttpsThread whose reply is posted
 * to MyHandler as message 1. MyHandler parses that JSON into a login result and, when its code is
 * 0, requests message 4 with the access token and open id; it then attaches the user info before
 * notifying the service. The caller's origin moves from the static tempFrom into the activity's
 * fromType, then through message 11 into the handler's own fromType, which the final notification
 * uses.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorFormatter;

/**
 * sdk 中使用的地方固定为这个名字， 不可混淆
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /*用于关联请求登陆的页面标识，0：未使用*/
    public static int tempFrom = 0;

    private static String cachedString = StringDecoder.decode("");
    /**
     * Created in onCreate from the scene params' app id; both onCreate and onNewIntent route
     * intents through it, so it must exist before any callback.
     */
    private IWXAPI wxApi;

    /**
     * Runs on the looper of the thread that builds it, which is the main thread in onCreate. It
     * handles message 1 for the token reply, 4 for the user-info reply and 11 for the origin code.
     * It holds the activity weakly because the activity finishes in onResp while network replies
     * may still be pending.
     */
    private static class MyHandler extends Handler{
        /**
         * Built in case 1 and completed in case 4, so case 4 relies on case 1 having run first on
         * this same handler.
         */
        private WxLoginResult loginResult;
        private final WeakReference<WXEntryActivity> activityRef;

        /**
         * Set only by message 11 and read when case 4 notifies; it stays 0 until such a message
         * arrives.
         */
        private int fromType;
        public MyHandler(WXEntryActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WXEntryActivity activity = activityRef.get();
            int what = msg.what;
            final Bundle bundle = msg.getData();
            switch (what) {
                case 1:
                    if(activity != null){
                        activity.getClass();
                        Set<String> keys = bundle.keySet();
                        for (String key: keys ) {
                            ErrorFormatter.builder("").append(StringDecoder.decode("")).append(key).append(StringDecoder.decode("")).append(bundle.get(key)).toString();
                        }
                    }
                    JSONObject jsonObject;
                    try {
                        // A missing or malformed body ends handling here, so no result is reported
                        // for this attempt.
                        jsonObject = new JSONObject(bundle.getString(StringDecoder.decode("")));
                    } catch (JSONException e) {
                        return;
                    }
                    // Missing fields fall back to defaults: for an empty object {} resultCode is 0
                    // and expireIn 7200, so the code below treats it as success and requests user
                    // info with empty token and id strings.
                    int resultCode = jsonObject.optInt(StringDecoder.decode(""), 0);
                    String errMsg = jsonObject.optString(StringDecoder.decode(""));
                    String openId = jsonObject.optString(StringDecoder.decode(""));
                    String accessToken = jsonObject.optString(StringDecoder.decode(""));
                    String refreshToken = jsonObject.optString(StringDecoder.decode(""));
                    String scope = jsonObject.optString(StringDecoder.decode(""));
                    String unionId = jsonObject.optString(StringDecoder.decode(""));
                    int expireIn = jsonObject.optInt(StringDecoder.decode(""), 7200);
                    loginResult = new WxLoginResult();
                    loginResult.setResultCode(resultCode);
                    loginResult.setErrMsg(errMsg);
                    loginResult.setOpenId(openId);
                    loginResult.setAccessToken(accessToken);
                    loginResult.setRefreshToken(refreshToken);
                    loginResult.setScope(scope);
                    loginResult.setExpireIn(expireIn);
                    loginResult.setUnionId(unionId);
                    // Only a zero code continues to the user-info request; otherwise the result is
                    // stored but this case reports nothing.
                    if (resultCode == 0) {
                        String url = String.format(StringDecoder.decode(""), accessToken, openId);
                        // Passing this handler makes the reply come back here as message 4.
                        WXEntryActivity.sendWxAPI(this, url, 4);
                    }
                    break;
                case 4:
                    try {
                        String json = bundle.getString(StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(json)) {
                            JSONObject object = new JSONObject(json);
                            String avatar = object.getString(StringDecoder.decode(""));
                            // The nickname is re-encoded with whichever charset round-trips it
                            // unchanged, then decoded with a fixed charset; getBytes throws
                            // UnsupportedEncodingException for an unsupported name, which the
                            // catch below absorbs.
                            String nickName_charset = detectCharset(object.getString(StringDecoder.decode("")));
                            byte[] nickName_bt = object.getString(StringDecoder.decode("")).getBytes(nickName_charset);
                            String nickName_fixed = new String(nickName_bt, StringDecoder.decode(""));
                            int sex = object.optInt(StringDecoder.decode(""));
                            String province = object.getString(StringDecoder.decode(""));
                            // The city value is stored with a constant prefix in front of it.
                            String city = StringDecoder.decode("") + object.getString(StringDecoder.decode(""));
                            String country = object.getString(StringDecoder.decode(""));
                            String language = object.getString(StringDecoder.decode(""));
                            WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
                            userInfo.setCity(city);
                            userInfo.setCountry(country);
                            userInfo.setNickName(nickName_fixed);
                            userInfo.setProvince(province);
                            userInfo.setSex(sex);
                            userInfo.setIconUrl(avatar);
                            userInfo.setLanguage(language);
                            loginResult.setUserInfo(userInfo);
                        }
                    } catch (JSONException | UnsupportedEncodingException e) {
                    }finally {
                        // The finally notifies even when parsing fails or the body is empty, so
                        // the listener gets loginResult with whatever case 1 filled in and no user
                        // info.
                        int from = WeChatService.toFrom(fromType);
                        ModuleService.getService(IWeChatService.class).notifyResult(from, loginResult);
                    }
                    break;
                case 11:
                    try {
                        // Stores the converted origin that sendFromToHandler put in the bundle; a
                        // missing key yields getInt's default of 0.
                        fromType = bundle.getInt(StringDecoder.decode(""));
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }

    private MyHandler handler;

    /**
     * Performs one blocking request off the main thread and hands the result to the given handler
     * as a message whose what equals requestType; any exception is swallowed and then no message
     * is sent.
     */
    static class HttpsThread extends Thread {
        private String url;
        private Handler handler;
        private int requestType;
        public HttpsThread(Handler handler, String url, int requestType) {
            this.handler = handler;
            this.url = url;
            this.requestType = requestType;
        }

        /**
         * Reads the whole response into memory in 1024-byte chunks; a status of 300 or above
         * disconnects and returns null.
         */
        private static byte[] fetchBytes(String url) throws Exception {
            final URL uri = new URL(url);
            final HttpURLConnection connection = (HttpURLConnection) uri.openConnection();
            if (connection == null) {
                StringDecoder.decode("");
            }
            if (connection.getResponseCode() >= 300) {
                connection.disconnect();
                return null;
            }
            final InputStream in = connection.getInputStream();

            final byte[] bytes = new byte[1024];
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            int readCount = -1;
            while ((readCount = in.read(bytes)) != -1) {
                out.write(bytes, 0, readCount);
            }
            byte[] imageBytes = out.toByteArray();
            out.close();
            in.close();
            connection.disconnect();
            return imageBytes;
        }

        public void run() {
            try {
                // Type 5 sends raw bytes, possibly null; every other type takes the HTTPS branch,
                // where the cast needs an https URL and anything else throws into the ignored
                // catch.
                if(requestType == 5){
                    byte[] bytes = fetchBytes(url);
                    //通知主线程，准备就绪
                    Message msg = Message.obtain();
                    msg.what = requestType;
                    Bundle data = new Bundle();
                    data.putByteArray(StringDecoder.decode(""), bytes);
                    msg.setData(data);
                    handler.sendMessage(msg);
                }else{
                    URL requestUrl = new URL(url);
                    HttpsURLConnection connection = (HttpsURLConnection) requestUrl.openConnection();
                    connection.setAllowUserInteraction(false);
                    connection.setInstanceFollowRedirects(true);
                    connection.setRequestMethod(StringDecoder.decode(""));
                    connection.connect();
                    int response = connection.getResponseCode();
                    // Only HTTP 200 posts a message; any other status ends the thread without a
                    // reply.
                    if (response == HttpsURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StringDecoder.decode("")), 8);
                        StringBuilder sb = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // Each line is rejoined with a newline, so a non-empty body always
                            // ends in one.
                            sb.append(line).append("\n");
                        }
                        inputStream.close();
                        //用户数据
                        String result = sb.toString();
                        //发送信息到handler
                        Message msg = Message.obtain();
                        msg.what = requestType;
                        Bundle data = new Bundle();
                        data.putString(StringDecoder.decode(""), result);
                        msg.setData(data);
                        handler.sendMessage(msg);
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Each call starts a fresh thread with no queueing or cancellation, so replies arrive in
     * whatever order the requests finish.
     */
    public static void sendWxAPI(Handler handler, String url, int requestType) {
        new HttpsThread(handler, url, requestType).start();
    }

    /**
     * Returns the first candidate name for which encoding and decoding the string gives it back
     * unchanged; names that throw are skipped, and an empty name is returned when none match.
     */
    static String detectCharset(String str) {
        String roundTrip;
        String[] charsets = {StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")};
        for (String charset : charsets) {
            try {
                roundTrip = new String(str.getBytes(charset), charset);
                if (str.equals(roundTrip)) {
                    return charset;
                }
            } catch (Exception ignore) {
            }
        }
        return "";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id is read from SdkEntry's scene params.
        String wxAppId = SdkEntry.getSceneParams().getWxAppId();
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, false);
        // The handler must exist before handleIntent, because handleIntent may call onResp, which
        // posts to it.
        handler = new MyHandler(this);
        try {
            Intent intent = getIntent();
            // Failures here are only printed; the activity then stays open unless a callback
            // finishes it.
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Hands the intent to the analytics push helper before normal processing.
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest launch.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
        // Every path ends in finish(), so the activity never stays open after a request.
        int type = baseReq.getType();
        switch (type) {
            case 3:
                AppUtils.launchApp(getApplicationContext(), getPackageName());
                finish();
                break;
            case 4:
                // Type 4 is cast as a ShowMessageFromWX request whose media object is an
                // app-extend object.
                ShowMessageFromWX.Req showMessageReq = (ShowMessageFromWX.Req) baseReq;
                WXMediaMessage wxMsg = showMessageReq.message;
                WXAppExtendObject extendObject = (WXAppExtendObject) wxMsg.mediaObject;
                StringBuffer msg = new StringBuffer();
                msg.append(StringDecoder.decode("")).append(wxMsg.description).append("\n").append(StringDecoder.decode("")).append(extendObject.extInfo).append("\n").append(StringDecoder.decode("")).append(extendObject.filePath);
                break;
            default:
                break;
        }
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String result;
        // Maps the SDK error code to a message string, used as errMsg when a login fails.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = StringDecoder.decode("");
                break;
            default:
                result = StringDecoder.decode("");
                break;
        }
        String info = StringDecoder.decode("");
        switch (baseResp.getType()) {
            // Type 1 is the authorization response, cast to SendAuth.Resp to read its code.
            case 1:
                String code = ((SendAuth.Resp) baseResp).code;
                // A nonzero tempFrom becomes this attempt's origin and is then cleared, so a later
                // response without a new setting does not reuse it; with tempFrom 0 the previous
                // fromType is kept.
                if(tempFrom != 0) {
                    fromType = tempFrom;
                }
                tempFrom = 0;
                // The code is exchanged only when it is non-empty and errCode is 0; the format
                // receives app id, secret and code in that order.
                if (!TextUtils.isEmpty(code) && baseResp.errCode == 0) {
                    info = StringDecoder.decode("");
                    String url = String.format(StringDecoder.decode(""), SdkEntry.getSceneParams().getWxAppId(), SdkEntry.getSceneParams().getWxSecret(), code);
                    // The reply returns on handler as message 1, which continues the login chain.
                    sendWxAPI(handler, url, 1);
                } else {
                    info = StringDecoder.decode("");
                    WxLoginResult loginResult = new WxLoginResult();
                    loginResult.setResultCode(baseResp.errCode);
                    loginResult.setErrMsg(result);
                    // Failures are reported at once with only the error code and message, without
                    // tokens.
                    int from = sendFromToHandler();
                    ModuleService.getService(IWeChatService.class).notifyResult(from, loginResult);
                }
                break;
            default:
                // Non-auth responses reset the origin to 0 before it is forwarded.
                fromType = 0;
                break;
        }
        // Every response, successful or not, is also forwarded unchanged through notifyOnResp,
        // after which the activity closes.
        int from = sendFromToHandler();
        ModuleService.getService(IWeChatService.class).notifyOnResp(from, baseResp);
        finish();
    }

    /**
     * Converts fromType with WeChatService.toFrom, queues that value to MyHandler as message 11
     * and returns it for the caller's own notification. Case 4 later reports with whatever origin
     * the handler last received through message 11.
     */
    private int sendFromToHandler(){
        int from = WeChatService.toFrom(fromType);
        Message msg = Message.obtain();
        msg.what = 11;
        Bundle data = new Bundle();
        data.putInt(StringDecoder.decode(""), from);
        msg.setData(data);
        handler.sendMessage(msg);
        return from;
    }

    /**
     * Origin of the current login attempt, taken from tempFrom in onResp and passed to the handler
     * by sendFromToHandler.
     */
    private int fromType;

}
