/*
 * Builds the server addresses and JSON request bodies for the SDK's network calls. Each host
 * getter reads the net mode from the scene-ad service, picks a host for that mode, and passes it
 * through onServer to prefix the configured server. getRequsetJson adds the device and app header
 * from getPheadJson to a caller's JSON, then wraps the result under a fixed key with
 * getParamJsonObject; parseParamJsonObject takes that key back out. getUrl extends a prefix built
 * by ErrorFormatter with a separator, a suffix and the current time.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorFormatter;

public class NetSeverUtils {

    /**
     * Every host getter goes through this lookup, and most of them call getNetMode again for each
     * branch they test, so the mode is read fresh on every call.
     */
    private static IModuleSceneAdService getService() {
        return ModuleService.getService(IModuleSceneAdService.class);
    }

    /** Device id from the mid info, falling back to the system Android id. */
    public static String getAndroidId(Context context) {
        // Unlike getPheadJson, this path never checks isDisableAndroidId, so it can return the
        // system Android id even when the request header would send the fixed replacement value
        // instead.
        String deviceId = ModuleService.getService(IModuleSceneAdService.class).getMidInfoDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Machine.getAndroidId(context);
        }
        return deviceId;
    }

    public static String getUrl(String prefix,String sInfo,String methodName){
        StringBuilder location = ErrorFormatter.format(prefix,sInfo,methodName);
        // The separator appended next depends on whether the builder already contains the marker
        // string; either way exactly one of the two separators is added.
        if (location.indexOf( StringDecoder.decode("")) == -1){
            location.append(StringDecoder.decode(""));
        }else{
            location.append(StringDecoder.decode(""));
        }
        // The current time in milliseconds goes last, so calls made in different milliseconds
        // yield different URLs for the same inputs.
        String url =  location.append( StringDecoder.decode("")).append (System.currentTimeMillis()).toString();
        return url;
    }


    @Deprecated
    static final  int HANDLE = 0;

    /** Every SDK host lives on the one server that the system property callshow.server names. */
    private static String onServer(String host) {
        return System.getProperty("callshow.server", "http://127.0.0.1:8080/") + host;
    }


    public static String getBaseHost() {
        String host ;
        IModuleSceneAdService service = getService();
        // Modes 0, 2 and 3 each get their own host; mode 1 and any other value fall through to the
        // last branch. The sibling getters below follow the same layout.
        if(service.getNetMode() == 0) {
            host = StringDecoder.decode("");

        } else if( service.getNetMode() == 2) {
            host = StringDecoder.decode("");
        } else if( service.getNetMode() == 3) {
            host = StringDecoder.decode("");

        }else{
            host = StringDecoder.decode("");
        }
        return onServer(host);
    }

    static final  int SHANDLE = 0;

    public static String getHost2() {
        String host ;
        IModuleSceneAdService service = getService();
        if(service.getNetMode() == 0) {
           host = StringDecoder.decode("");

        } else if( service.getNetMode() == 2) {
            host = StringDecoder.decode("");
        } else if( service.getNetMode() == 3) {
            host = StringDecoder.decode("");

        }else{
            host = StringDecoder.decode("");
        }
        return onServer(host);
    }

    public static String getHost3() {
        String host ;
        IModuleSceneAdService service = getService();
        if(service.getNetMode() == 0) {
            host = StringDecoder.decode("");

        } else if( service.getNetMode() == 2) {
            host = StringDecoder.decode("");
        } else if( service.getNetMode() == 3) {
            host = StringDecoder.decode("");
        }else{
            host = StringDecoder.decode("");
        }
        return onServer(host);
    }

    public static String getHuSanHost(){
        String host;
        // Only mode 0 is told apart here; every other mode, including 2 and 3, uses the second
        // host.
        if(getService().getNetMode() == 0) {
                        host = StringDecoder.decode("");

        }else{
            host = StringDecoder.decode("");

        }
        return onServer(host);
    }

    public static String getHostSdkYingzhong() {
        String host;
        IModuleSceneAdService service = getService();
        if(service.getNetMode() == 0) {
            host = StringDecoder.decode("");

        } else if( service.getNetMode() == 2) {
            host = StringDecoder.decode("");
        } else if( service.getNetMode() == 3) {
            host = StringDecoder.decode("");

        }else{
            host = StringDecoder.decode("");
        }
        return onServer(host);
    }


    public static String getHostCommerceNew() {
        String host;
        IModuleSceneAdService service = getService();
        if(service.getNetMode() == 0) {
            host = StringDecoder.decode("");

        } else if( service.getNetMode() == 2) {
            host = StringDecoder.decode("");
        } else if( service.getNetMode() == 3) {
            host = StringDecoder.decode("");

        }else{
            host = StringDecoder.decode("");

        }
        return onServer(host);
    }

    public static String getHostXmsensors(){
        String host;
        IModuleSceneAdService service = getService();
        if(service.getNetMode() == 0) {
            host = StringDecoder.decode("");
        } else if( service.getNetMode() == 2) {
            host = StringDecoder.decode("");
        } else if( service.getNetMode() == 3) {
            host = StringDecoder.decode("");
        }else{
            host = StringDecoder.decode("");
        }
        return onServer(host);
    }

    public static String getJPush(){
        String host;
        IModuleSceneAdService service = getService();
        if(service.getNetMode() == 0) {
            host = StringDecoder.decode("");
        } else if( service.getNetMode() == 2) {
            host = StringDecoder.decode("");

        } else if( service.getNetMode() == 3) {
            host = StringDecoder.decode("");


        }else{
            host = StringDecoder.decode("");

        }
        return onServer(host);
    }

    public static String getWebHost(){
        String host;
        IModuleSceneAdService service = getService();
        if(service.getNetMode() == 0) {
            host = StringDecoder.decode("");

        } else if( service.getNetMode() == 2) {
            host = StringDecoder.decode("");

        } else if( service.getNetMode() == 3) {
            host = StringDecoder.decode("");

        }else{
            host = StringDecoder.decode("");

        }
        return onServer(host);
    }




    static JSONObject getRequsetJson(JSONObject jsonObject, Context context) {
        try {
            // Adds the header to the caller's own object before wrapping it. A JSONException is
            // only printed, so the body is still wrapped, just without the header.
            jsonObject.put(StringDecoder.decode(""), getPheadJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getParamJsonObject(jsonObject);
    }



/*请求头的json*/
    public static JSONObject getPheadJson(Context context) {
        // With a null context this empty object is returned and no fields are added.
        JSONObject object = new JSONObject();
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        IUserService userService = ModuleService.getService(IUserService.class);
        if (context != null){
            // An exception not caught by the inner blocks stops filling at the failing key, but
            // the object built so far is still returned.
            try {
                String deviceId;
                // When the service disables the Android id, a fixed decoded value is used instead
                // of the mid-info id or the Machine lookup.
                if (service.isDisableAndroidId()){
                    deviceId = StringDecoder.decode("");
                }else {
                    deviceId = service.getMidInfoDeviceId();
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = Machine.getAndroidId(context);
                    }
                }
                try {
                    // Both encrypted forms are stored under separate keys, and an empty id stores
                    // empty strings rather than leaving the keys out. Because both forms share one
                    // try, an exception from AES also skips the alternative form.
                    String ciphertextAndroidId =  !TextUtils.isEmpty(deviceId) ? AESUtils.encrypt(deviceId) : "";
                    object.put(StringDecoder.decode(""), ciphertextAndroidId);

                    String unzip =  !TextUtils.isEmpty(deviceId) ? EncodeUtils.encryptAlt(deviceId) : "";
                    object.put(StringDecoder.decode(""), unzip);
                }catch (Exception e){
                    e.printStackTrace();
                }



                try {
                    // This sits in its own try, so a failure while reading or encrypting the IMEI
                    // still lets the later fields be added.
                    String imei = Machine.getIMEI(context);

                    String ciphertextImei =  !TextUtils.isEmpty(imei) ? AESUtils.encrypt(imei) : "";
                    object.put(StringDecoder.decode(""), ciphertextImei);
                }catch (Exception e){
                    e.printStackTrace();
                }

                object.put(StringDecoder.decode(""), StringDecoder.decode(""));
                object.put(StringDecoder.decode(""), service.getPrdId());
                object.put(StringDecoder.decode(""), service.getActivityChannel());

                object.put(StringDecoder.decode(""), service.getCurChannel());
                object.put(StringDecoder.decode(""), service.getSDKVersionName());
                object.put(StringDecoder.decode(""), service.getSDKVersionCode());
                object.put(StringDecoder.decode(""), AppUtils.getAppVersionName(context, context.getPackageName()));
                object.put(StringDecoder.decode(""), service.getAppVersionCode());

                object.put(StringDecoder.decode(""), service.getAppPversionCode());

                try {
                    String oaId = service.getOaId();
                    // The OAID key is present only when the service returns a non-empty value.
                    if (!TextUtils.isEmpty(oaId)) {
                        object.put(StringDecoder.decode(""), AESUtils.encrypt(oaId));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String urlEncoder = service.getStartFrom();
                // URLEncoder.encode can throw UnsupportedEncodingException for the decoded charset
                // name. That exception reaches the outer handler, so no keys after this one are
                // added.
                object.put(StringDecoder.decode(""), !TextUtils.isEmpty(urlEncoder) ? URLEncoder.encode(urlEncoder, StringDecoder.decode("")) : "");
                object.put(StringDecoder.decode(""), Build.BRAND);
                object.put(StringDecoder.decode(""), Build.MANUFACTURER);
                object.put(StringDecoder.decode(""), Build.MODEL);
                object.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                object.put(StringDecoder.decode(""), context.getPackageName());

                // The cd id key is added only when the value is non-empty; getCdId is called
                // twice, once for the check and once for the value.
                if(!TextUtils.isEmpty(service.getCdId())){
                    object.put(StringDecoder.decode(""), service.getCdId());
                }
                // The user id goes in only when both the user service and its WeChat login result
                // are present.
                if (userService != null) {
                    WxUserLoginResult userInfo = userService.getWxUserInfo();
                    if (userInfo != null) {
                        object.put(StringDecoder.decode(""), userInfo.getUserId());
                    }
                }


                object.put(StringDecoder.decode(""), service.getShumeiDeviceId());


            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /*默认集成param请求体*/
    public static JSONObject getParamJsonObject(JSONObject jsonObject) {
        // On success the result is a new object holding the original under one key. If that put
        // throws, the original object comes back unwrapped.
        JSONObject parent = new JSONObject();
        try {
            parent.put(StringDecoder.decode(""), jsonObject);
            jsonObject = parent;
        } catch (Exception e) {
        }
        return jsonObject;
    }

    /*默认集成param请求体 为数组*/
    public static JSONObject getParamJsonArray(JSONArray jsonObject) {
        JSONObject parent = new JSONObject();
        try {
            // If the put fails, the empty wrapper is returned and the array is dropped.
            parent.put(StringDecoder.decode(""), jsonObject);
        } catch (Exception e) {
        }
        return parent;
    }

    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject jsonObject) {
        // Reverses getParamJsonObject. It returns null for null input, and also when the key is
        // missing or does not hold an object, since optJSONObject returns null in those cases.
        return jsonObject == null ? null : jsonObject.optJSONObject(StringDecoder.decode(""));
    }

    public static String getWebUrl(String path) {
        // No separator is inserted, so the path is joined directly to the mode-dependent web host.
        String url = getWebHost() + path;
        return url;
    }

}
