/*
 * Builds request URLs, GET and POST request builders, and a shared JSON object of app, device and
 * channel parameters for server calls. The base URL comes from a cached value or from the router's
 * service, and buildUrl appends a path to it. buildCommonParams fills the JSON object from many
 * sources, and buildSign derives a hashed signature from the same product id, Android id and
 * timestamp that are stored beside it in that object. Every method is static and the class keeps
 * no fields, so calls can come in any order.
 */
package com.obraren.tool.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.request.RequestBuilder;
import com.obraren.tool.network.request.RequestBuilderImpl;
import com.obraren.tool.router.RouterServiceManager;
import com.obraren.tool.utils.AppContext;
import com.obraren.tool.utils.CryptoUtils;
import com.obraren.tool.utils.CryptoUtils2;
import com.obraren.tool.utils.DeviceUtils;
import com.obraren.tool.utils.SystemInfoUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CachedValueProvider;
import unnamed.AndroidIdProvider;
import unnamed.ChannelResolver;
import unnamed.SettingsStore;

public class NetworkKit {

    /**
     * With useCache set, a non-empty cached value wins; otherwise net mode 0 selects the alternate
     * URL and any other mode the default. Without the cache, the default URL is always used and
     * the net mode is never read.
     */
    public static String getServerUrl(boolean useCache) {
        String serverUrl = null;
        if (useCache) {
            serverUrl = CachedValueProvider.getValue();
            // The cached value is dereferenced directly, so the provider must return a non-null
            // string here.
            if (!serverUrl.isEmpty()) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return serverUrl;
            }
            if (RouterServiceManager.getInstance().getDeService().getNetMode() == 0) {
                serverUrl = RouterServiceManager.getInstance().getDeService().getAlternateServerUrl();
            } else {
                serverUrl = RouterServiceManager.getInstance().getDeService().getDefaultServerUrl();
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return serverUrl;
        }

        serverUrl = RouterServiceManager.getInstance().getDeService().getDefaultServerUrl();
        for (int i = 0; i < 10; i++) {
        }
        return serverUrl;
    }

    /**
     * Each call returns a new builder, so callers never share request state.
     */
    private static RequestBuilderImpl createRequestBuilder() {
        RequestBuilderImpl requestBuilder = new RequestBuilderImpl();
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return requestBuilder;
    }

    /**
     * The path is joined to the base URL with no separator, so any slash must already be on one
     * side or the other. For example, a base ending in ".com" and the path "/user" give
     * ".com/user".
     */
    public static String buildUrl(String path) {
        String url = getServerUrl(AppContext.shouldUseCachedUrl()) + path;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return url;
    }

    /**
     * The returned builder is already set to a GET on the given path.
     */
    public static RequestBuilder requestWithPath(String path) {
        RequestBuilderImpl requestBuilder = createRequestBuilder();
        requestBuilder.get(path);
        for (int i = 0; i < 10; i++) {
        }
        return requestBuilder;
    }

    /**
     * With a null context the object comes back empty. Any exception stops filling at the failing
     * entry, and the entries put before it are still returned.
     */
    public static JSONObject buildCommonParams(Context context) {
        JSONObject params = new JSONObject();
        try {
            if (context != null) {
                // One timestamp is read once and used both as its own entry and inside the
                // signature, so the two values match exactly.
                long time = System.currentTimeMillis();
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getDeService().getPrdId());
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getDeService().getPrdId());
                // The Android id is sent only in encrypted form here, while buildSign receives it
                // unencrypted.
                params.put(StringDecoder.decode(""), CryptoUtils.getInstance().encryptDefault(AndroidIdProvider.getAndroidId(context), StringDecoder.decode("")));
                params.put(StringDecoder.decode(""), time);
                // If buildSign returns null, org.json's put removes that key rather than storing a
                // null.
                params.put(StringDecoder.decode(""), buildSign(RouterServiceManager.getInstance().getDeService().getPrdId(), AndroidIdProvider.getAndroidId(context), time, StringDecoder.decode("")));
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getDeService().getSourceParam());
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getDeService().getSubSourceParam());
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                params.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                params.put(StringDecoder.decode(""), DeviceUtils.getDeviceType());
                params.put(StringDecoder.decode(""), DeviceUtils.getDeviceType());
                String modelKey = StringDecoder.decode("");
                DeviceUtils.getModel();
                // The model value is read once and reused below, so both model entries always hold
                // the same string.
                String model = Build.MODEL;
                params.put(modelKey, model);
                String brandKey = StringDecoder.decode("");
                String brand = Build.BRAND;
                if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                params.put(brandKey, brand);
                params.put(StringDecoder.decode(""), SettingsStore.getCachedString());
                params.put(StringDecoder.decode(""), ChannelResolver.getChannel(context));
                params.put(StringDecoder.decode(""), ChannelResolver.getChannel(context));
                String secondModelKey = StringDecoder.decode("");
                DeviceUtils.getModel();
                params.put(secondModelKey, model);
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                // getEmptyString always yields "", so these two entries are present but empty.
                params.put(StringDecoder.decode(""), getEmptyString());
                params.put(StringDecoder.decode(""), getEmptyString());
                // The OAID from the router's service is encrypted the same way as the Android id
                // before it is stored.
                params.put(StringDecoder.decode(""), CryptoUtils.getInstance().encryptDefault(RouterServiceManager.getInstance().getDeService().getOaid(), StringDecoder.decode("")));
                params.put(StringDecoder.decode(""), DeviceUtils.getUserAgent(context));
                params.put(StringDecoder.decode(""), SystemInfoUtils.getNetworkTypeName(context));
                // The ROM name and the ROM version are joined with a decoded separator into a
                // single value.
                params.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());
                params.put(StringDecoder.decode(""), context.getPackageName());
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getDeService().getExtraParam());
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getDeService().getUserParam());
                params.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getDeService().getStateParam());
                params.put(StringDecoder.decode(""), ChannelResolver.getChannelId(context));
                // The second IMEI is optional; when it is empty or null, its key is left out
                // entirely instead of being stored as blank.
                String imei02 = DeviceUtils.getImei2(context);
                if (!TextUtils.isEmpty(imei02)) {
                    params.put(StringDecoder.decode(""), CryptoUtils.getInstance().encryptDefault(imei02, StringDecoder.decode("")));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return params;
    }

    /**
     * The four inputs are joined with decoded separators, URL-encoded with a decoded charset name,
     * then digested and hex-encoded. The result depends on the exact order of the fields and on
     * the timestamp, so it changes from one call to the next.
     */
    private static String buildSign(String prdId, String androidId, long time, String requestId) {
        String sign = "";
        try {
            String encodedContent = URLEncoder.encode(StringDecoder.decode("") + prdId + StringDecoder.decode("") + androidId + StringDecoder.decode("") + time + StringDecoder.decode("") + requestId, StringDecoder.decode(""));
            sign = new String(encodedContent);

            // if hashing fails, the encoded content is returned unhashed
            byte[] hash = null;
            try {
                // The digest is taken over the URL-encoded text, not the raw fields, using the
                // platform's default charset for the bytes.
                hash = MessageDigest.getInstance(StringDecoder.decode("")).digest(sign.getBytes());
                sign = CryptoUtils2.toHexString(hash);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } catch (UnsupportedEncodingException e) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // Returning null on an unknown charset means the caller's signature entry is dropped,
            // as org.json's put removes a key given a null value.
            return null;
        }
        return sign;
    }

    /**
     * Same as requestWithPath, but the builder is set to a POST on the path.
     */
    public static RequestBuilder requestWithBody(String path) {
        RequestBuilderImpl requestBuilder = createRequestBuilder();
        requestBuilder.post(path);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return requestBuilder;
    }

    /**
     * TextUtils.isEmpty(null) is true, so the branch always runs and the method always returns ""
     * and never null.
     */
    public static String getEmptyString() {
        String empty = null;
        if (TextUtils.isEmpty(null)) {
            empty = "";
        }
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return empty;
    }
}
