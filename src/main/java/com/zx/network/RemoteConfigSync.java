/*
 * Fetches remote configuration. It posts a body from the native b() with the common headers and
 * requires status 200, then Base64-decodes and GCM-decrypts one field of the reply into a config
 * JSON. Each section is compared as text with its cached copy in AppSession. Only a differing
 * section updates the AppSession field and writes a storage record under a fixed numeric id, so
 * unchanged config causes no writes. Required sections throw when missing; optional ones are
 * skipped.
 */
package com.zx.network;

import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteConfigSync extends BaseSdkTask {
    @Java2C.Method2C
    private static native String b() throws Exception;

    public static void syncConfig() throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        HashMap<String, String> bodyParams = buildParams();
        HashMap<String, String> headers = ClientApi.buildHeaders(bodyParams);
        // Cleared before merging so the request carries exactly the common header set.
        builder.headers.clear();
        builder.headers.putAll(headers);
        HttpRequest.Builder path = builder.setUrl(StringDecoder.decode(""));
        path.method = StringDecoder.decode("");
        path.body= RequestBody2.create(
                MediaType2.parseOrNull(StringDecoder.decode("")),
                b());
        path.tag = StringDecoder.decode("");
        final Response2 response = new ApiCall(ClientApi.httpClient, new HttpRequest(builder)).execute();

        final String respText;
        // Any status other than 200 throws a RuntimeException built from two header values, and
        // nothing is stored.
        if (response.code == 200) {
            respText = response.body.readString();
        } else {
            String errorCode = response.header(StringDecoder.decode(""));
            String errorMessage = response.header(StringDecoder.decode(""));
            respText = StringDecoder.decode("") + errorCode + StringDecoder.decode("") + errorMessage;
            throw new RuntimeException(respText);
        }

        JSONObject resp = new JSONObject(respText);
        String dec = CryptoUtils.decryptGcm(
                Base64.decode(resp.getString(StringDecoder.decode("")), Base64.NO_WRAP), secretKey,
                StringDecoder.decode(""));
        final JSONObject config = new JSONObject(dec);

        // getString and getJSONObject throw when a required section is missing. Sections handled
        // before the missing one stay written, and later ones are skipped.
        String newLocale = config.getString(StringDecoder.decode(""));
        DatabaseHolder holder = ((DatabaseHolder.DatabaseAccessor) null).holder;
        if (!TextUtils.equals(newLocale, AppSession.locale)) {
            AppSession.locale = newLocale;
            // The locale is stored under id 4 with the boolean false, while the host sections
            // below pass true.
            holder.storage.insertRecord(4, newLocale, false);
        }

        JSONObject hostObj = config.getJSONObject(StringDecoder.decode(""));
        // Host sections are kept as serialised JSON text, so the change check compares whole
        // strings.
        String newCdnHost = hostObj.toString();
        if (!TextUtils.equals(newCdnHost, AppSession.cdnHost)) {
            AppSession.cdnHost = newCdnHost;
            holder.storage.insertRecord(11, newCdnHost,
                    true);
        }

        hostObj = config.getJSONObject(StringDecoder.decode(""));
        String newBackupHost = hostObj.toString();
        if (!TextUtils.equals(newBackupHost, AppSession.backupHost)) {
            AppSession.backupHost = newBackupHost;
            holder.storage.insertRecord(12, newBackupHost,
                    true);
        }

        hostObj = config.getJSONObject(StringDecoder.decode(""));
        String reportHost = hostObj.toString();
        if (!TextUtils.equals(reportHost, AppSession.reportHost)) {
            AppSession.reportHost = reportHost;
            holder.storage.insertRecord(15,
                    reportHost, true);
        }

        // The proxy section is optional. Errors inside it are logged so that later sections are
        // still processed.
        JSONObject proxyHost = config.optJSONObject(StringDecoder.decode(""));
        if (proxyHost != null) {
            Logger.logInfo(StringDecoder.decode(""));
            try {
                String pathKey = StringDecoder.decode("");
                JSONArray proxyHosts = proxyHost.getJSONArray(pathKey);
                if (proxyHosts != null && proxyHosts.length() > 0) {
                    final int count = proxyHosts.length();
                    String algorithmKey = StringDecoder.decode("");
                    int algorithm = proxyHost.getInt(algorithmKey);
                    // The algorithm value chooses how entries are decrypted. Value 3 uses a key
                    // derived from keyMaterial and the first part of identityToken, value 1 uses
                    // GCM under secretKey, and any other value leaves entries as received.
                    switch (algorithm) {
                        case 3:
                            SecretKey pathKey1 = CryptoUtils.deriveKey(keyMaterial,
                                    AppSession.firstPart(AppSession.identityToken));
                            for (int i = 0; i < count; i++) {
                                byte[] encHost = Base64.decode(proxyHosts.getString(i),
                                        Base64.NO_WRAP);
                                // The same IV bytes are rebuilt for every entry.
                                byte[] iv = StringDecoder.decode("").getBytes(
                                        StandardCharsets.UTF_8);
                                IvParameterSpec algorithmParams = new IvParameterSpec(iv);
                                byte[] hostname = CryptoUtils.decrypt(StringDecoder.decode(""), pathKey1,
                                        algorithmParams, encHost);
                                // Replaces the encrypted entry at the same index inside proxyHost,
                                // for example indexes 0 and 1 for two entries. The
                                // proxyHost.toString() stored below therefore holds decrypted
                                // hosts.
                                proxyHosts.put(i, new String(hostname,
                                        StandardCharsets.UTF_8));
                            }
                            break;
                        case 1:
                            for (int i = 0; i < count; i++) {
                                byte[] encHost = Base64.decode(proxyHosts.getString(i),
                                        Base64.NO_WRAP);
                                String hostname = CryptoUtils.decryptGcm(encHost, secretKey,
                                        StringDecoder.decode(""));
                                proxyHosts.put(i, hostname);
                            }
                            break;
                        default:
                    }

                    DatabaseHolder proxyHolder = ((DatabaseHolder.DatabaseAccessor) null).holder;
                    String newProxySettings = proxyHost.toString();
                    if (!TextUtils.equals(newProxySettings, AppSession.proxyHost)) {
                        AppSession.proxyHost = newProxySettings;
                        proxyHolder.storage.insertRecord(21,
                                newProxySettings, true);
                    }
                } else {
                    // An empty host list leaves the previously stored proxy settings untouched.
                    Logger.logDebug(StringDecoder.decode(""));
                }

            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        JSONObject apiHostObj = config.optJSONObject(StringDecoder.decode(""));
        if (apiHostObj != null) {
            DatabaseHolder apiHolder = ((DatabaseHolder.DatabaseAccessor) null).holder;
            String newApiHost = apiHostObj.toString();
            if (!TextUtils.equals(newApiHost, AppSession.apiHost)) {
                AppSession.apiHost = newApiHost;
                // API host settings use id 22 and are written only when present and changed.
                apiHolder.storage.insertRecord(22, newApiHost,
                        true);
            }
        }

        JSONObject subscriptionObj = config.optJSONObject(StringDecoder.decode(""));
        if (subscriptionObj != null) {
            DatabaseHolder subscriptionHolder = ((DatabaseHolder.DatabaseAccessor) null).holder;
            String newSubscriptionJson = subscriptionObj.toString();
            // Locking storage keeps the comparison, the AppSession update, loadHostLists and the
            // id 19 write together relative to other code locking the same object.
            synchronized (subscriptionHolder.storage) {
                if (!TextUtils.equals(newSubscriptionJson, AppSession.subscriptionJson)) {
                    AppSession.subscriptionJson = newSubscriptionJson;
                    // Called after the new JSON is assigned and before it is persisted.
                    AppSession.loadHostLists();
                    subscriptionHolder.storage.insertRecord(19, AppSession.subscriptionJson, true);
                }
            }
        }

        // When debugEnabled is false it becomes true, and the text "true" is stored under id 6.
        // Once it is true, nothing is written.
        if (!AppSession.debugEnabled) {
            holder = ((DatabaseHolder.DatabaseAccessor) null).holder;
            if (true != AppSession.debugEnabled) {
                AppSession.debugEnabled = true;
                holder.storage.insertRecord(6, "" + AppSession.debugEnabled, false);
            }
        }

    }

}
