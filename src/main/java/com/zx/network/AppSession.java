/*
 * Keeps the app's session state in static fields that other classes read directly, filled from an
 * encrypted local database plus an identity token tied to the device brand and model. init stores
 * the application context, loads channel and app key metadata, then calls loadFromCache.
 * loadFromCache makes sure an IV and secret key exist, reads each stored (type, value) row,
 * decrypts the listed types and assigns each value to its field. init then checks the identity
 * token: it creates one when none is cached, clears stored records and makes a new one when the
 * device signature differs, or appends the signature when the token has only one part.
 * ClientApi.initialize runs last, after all fields are loaded.
 */
package com.zx.network;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;
import com.zx.network.DatabaseHolder.DatabaseAccessor;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上下文收集
 *
 */
public class AppSession {

    /**
     * Set in init from AppMetaDataHelper.getAppKey and logged before the cache is read.
     */
    public static String packageHash;
    /**
     * A random UUID part and a device signature joined by a separator, persisted as record type 0;
     * init compares its second part with the current device's signature.
     */
    public static String identityToken;

    /**
     * Cached as record type 1 and written out by toJson together with tokenSuffix, which is record
     * type 16.
     */
    public static String tokenPrefix;
    public static String tokenSuffix;

    public static String channelId;
    public static String userId;
    public static int retryCount;
    public static String locale;
    public static boolean debugEnabled;
    public static String cdnHost;
    public static String backupHost;
    public static String reportHost;
    public static String deviceToken;
    /**
     * Defaults to 1, is overwritten by record type 14, and is reset to 1 when the token belongs to
     * another device.
     */
    public static int pollInterval = 1;
    public static String buildHash;
    public static int maxRetries = 1;
    public static String proxyHost;
    public static String deviceModel;
    /**
     * Stays -1 until a record of type 7 is read.
     */
    public static int lastErrorCode = -1;
    /**
     * Stays 0 until record type 8 is read; ValidityChecker measures elapsed milliseconds from this
     * value, so with 0 nearly any lifetime counts as expired.
     */
    public static long lastSyncTime = 0L;
    /**
     * Replaced wholesale by parsing record type 18; a parse failure leaves the previous object.
     */
    public static JSONObject extraConfig = new JSONObject();

    /**
     * Holds JSON text (record type 22) that ValidityChecker parses for a lifetime value.
     */
    public static String apiHost;
    public static String configVersion;
    /**
     * Record type 19; loadHostLists fills allowedHosts and blockedHosts from this JSON.
     */
    public static String subscriptionJson;
    public static String region;
    public static String sessionId;

    /**
     * Set at the end of every loadFromCache call, including calls where reading failed.
     */
    public static volatile boolean initialized = false;

    public static String packageName;

    public static Context appContext;
    /**
     * Both are set by ensureKeys before any record is decrypted and are reused for every
     * decryption.
     */
    public static SecretKey secretKey;
    public static IvParameterSpec ivSpec;

    /**
     * Concurrent-backed sets, so readers on other threads can iterate while loadHostLists clears
     * and refills them.
     */
    public static final Set<String> allowedHosts = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public static final Set<String> blockedHosts =
            Collections.newSetFromMap(new ConcurrentHashMap<>());

    public static HashMap<String, String> settingsMap = new HashMap<>();

    public static Bundle savedState = null;


    /**
     * 标识令牌由 UUID 与设备签名（品牌 + 型号）组成
     */
    public static void init(Context context) throws Exception {

        // Keeping the application context means the static field never pins the caller's
        // shorter-lived context.
        appContext = context.getApplicationContext();
        packageName = appContext.getPackageName();
        AppMetaDataHelper.loadChannel(appContext);
        packageHash = AppMetaDataHelper.getAppKey(appContext);

        Logger.logInfo(LogMessages.begin(StringDecoder.decode("")) + packageHash);

        // Must run before the token check, since it fills identityToken from record type 0.
        loadFromCache(appContext);

        if (TextUtils.isEmpty(identityToken)) {
            generateToken();
        }else {
            // Built with the same inputs and digest argument as generateToken, so it matches
            // split[1] only when brand and model are unchanged.
            String signature = CryptoUtils.digestText(DeviceInfo.getBrand() + Build.MODEL, StringDecoder.decode(""));
            String[] split = identityToken.split(StringDecoder.decode(""));
            if (split.length >= 2) {
                // A different signature means the cached token was made for another device or
                // model, so the listed record types are deleted and the fields reset before a new
                // token is issued.
                if (!TextUtils.equals(signature, split[1])) {
                    EncryptedStorage storage = DatabaseAccessor.Holder.instance.storage;
                    if (storage.database == null) {
                        storage.database = storage.openDatabase();
                    }
                    try {
                        // Concatenated pieces form part of the where clause; whereArgs is null, so
                        // the whole clause is literal SQL.
                        String typeList = "" + StringDecoder.decode("") + "" + StringDecoder.decode("") + ""
                                + StringDecoder.decode("") + "" + StringDecoder.decode("") + ""
                                + StringDecoder.decode("") + "" + StringDecoder.decode("") + ""
                                + StringDecoder.decode("") + "" + StringDecoder.decode("") + ""
                                + StringDecoder.decode("") + "" + StringDecoder.decode("") + ""
                                + StringDecoder.decode("") + "" + StringDecoder.decode("") + ""
                                + StringDecoder.decode("") + "" + StringDecoder.decode("") + ""
                                + StringDecoder.decode("") + "" + StringDecoder.decode("") + "";
                        storage.database.delete(StringDecoder.decode(""),
                                StringDecoder.decode("") + typeList + StringDecoder.decode(""),
                                null);
                        // In-memory values are cleared to match the deleted rows, so nothing read
                        // earlier in loadFromCache outlives the reset.
                        identityToken = "";
                        tokenPrefix = "";
                        tokenSuffix = "";
                        userId = "";
                        retryCount = 0;
                        locale = StringDecoder.decode("");
                        debugEnabled = false;
                        cdnHost = "";
                        backupHost = "";
                        reportHost = "";
                        deviceToken = "";
                        pollInterval = 1;
                        proxyHost = "";
                        Logger.logInfo(StringDecoder.decode(""));
                    } catch (Exception e) {
                        Logger.logDebug(LogMessages.begin(StringDecoder.decode("")).append(e.getMessage()).toString());
                    }
                    // identityToken was just emptied, so generateToken always stores its new token
                    // as record type 0 here.
                    generateToken();
                    Log2.error(StringDecoder.decode(""));
                } else {
                    Log2.error(StringDecoder.decode(""));
                }
            } else {
                // A token with fewer than two parts has no device signature, so the current
                // signature is appended to it.
                Log2.error(LogMessages.begin(StringDecoder.decode("")) + identityToken);
                identityToken = identityToken + StringDecoder.decode("") + signature;
                EncryptedStorage storage = DatabaseAccessor.Holder.instance.storage;
                String upgradedToken = identityToken;
                if (!TextUtils.equals(upgradedToken, identityToken)) {
                    identityToken = upgradedToken;
                    storage.insertRecord(0, upgradedToken, true);
                }
                Log2.error(LogMessages.begin(StringDecoder.decode("")) + identityToken);
            }
        }

        // Runs only after the cache and token checks, so it sees the final field values.
        ClientApi.initialize();
    }

    /**
     * Reads every cached record into the static fields. Keys come first through ensureKeys; each
     * row's value is decrypted when its type is in the list below, then assigned by type. For
     * example, a type 3 row holding "5" is not decrypted and sets retryCount to 5.
     */
    public static void loadFromCache(Context context) {

        context = context.getApplicationContext();
        appContext = context;

        EncryptedStorage storage = DatabaseAccessor.Holder.instance.storage;
        // Keys must exist before any row is decrypted; on first run ensureKeys also creates and
        // stores them.
        ensureKeys(storage);

        Cursor cursor = null;
        try {
            if (storage.database == null) {
                storage.database = storage.getDatabase();
            }
            try {
                String[] columns = {StringDecoder.decode(""), StringDecoder.decode("")};
                // A failed query leaves cursor null, so no rows are read, yet initialized is still
                // set to true below.
                cursor = storage.getDatabase().query(StringDecoder.decode(""), columns, null, null, null, null, null);
            } catch (Exception e) {
                Logger.logDebug(StringDecoder.decode("") + e.toString());
            }
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int type = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
                    String rawValue;
                    try {
                        rawValue = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                        // By operator precedence only type 11 needs a non-empty value to be
                        // decrypted; the other listed types are always decrypted, and types such
                        // as 3, 4, 6, 7, 8, 14 and 20 are read as plain text.
                        if ((!TextUtils.isEmpty(rawValue) && type == 11) || type == 12 || type == 0 || type == 1 || type == 16 || type == 30 || type == 28 || type == 15
                                || type == 21 || type == 22 || type == 23 || type == 18 || type == 13 || type == 19) {
                            byte[] decrypted = CryptoUtils.decrypt(StringDecoder.decode(""), secretKey, ivSpec, Base64.decode(rawValue, 0));
                            rawValue = new String(decrypted, StandardCharsets.UTF_8);
                        }
                    } catch (Throwable t) {
                        Logger.logDebug(StringDecoder.decode("") + type + StringDecoder.decode("") + t.getMessage());
                        // A row that fails Base64 decoding or decryption is skipped and the loop
                        // moves on to the next row.
                        continue;
                    }
                    String value = rawValue;
                    // Types with no case, including 10, which ensureKeys writes for the IV, are
                    // read but change nothing.
                    switch (type) {
                        case 0:
                            identityToken = value;
                            Logger.logInfo(StringDecoder.decode("") + identityToken);
                            break;
                        case 1:
                            tokenPrefix = value;
                            Logger.logInfo(StringDecoder.decode("") + tokenPrefix);
                            break;
                        case 3:
                            // A NumberFormatException in these number parses is not caught per
                            // row; it reaches the outer catch and stops the loop, so later rows
                            // are not applied.
                            retryCount = Integer.parseInt(value);
                            Logger.logInfo(StringDecoder.decode("") + retryCount);
                            break;
                        case 4:
                            locale = value;
                            Logger.logInfo(StringDecoder.decode("") + locale);
                            break;
                        case 6:
                            debugEnabled = Boolean.parseBoolean(value);
                            Logger.logInfo(StringDecoder.decode("") + debugEnabled);
                            break;
                        case 7:
                            lastErrorCode = Integer.parseInt(value);
                            Logger.logInfo(StringDecoder.decode("") + lastErrorCode);
                            break;
                        case 8:
                            lastSyncTime = Long.parseLong(value);
                            Logger.logInfo(StringDecoder.decode("") + lastSyncTime);
                            break;
                        case 11:
                            cdnHost = value;
                            Logger.logInfo(StringDecoder.decode("") + cdnHost);
                            break;
                        case 12:
                            backupHost = value;
                            Logger.logInfo(StringDecoder.decode("") + backupHost);
                            break;
                        case 13:
                            deviceToken = value;
                            Logger.logInfo(StringDecoder.decode("") + deviceToken);
                            break;
                        case 14:
                            pollInterval = Integer.parseInt(value);
                            break;
                        case 15:
                            reportHost = value;
                            Logger.logInfo(StringDecoder.decode("") + reportHost);
                            break;
                        case 16:
                            tokenSuffix = value;
                            break;
                        case 18:
                            // Invalid JSON here likewise ends the loop through the outer catch.
                            extraConfig = new JSONObject(value);
                            break;
                        case 19:
                            subscriptionJson = value;
                            Logger.logInfo(StringDecoder.decode("") + subscriptionJson);
                            // Called right after assignment so the host sets always reflect the
                            // latest subscription JSON.
                            loadHostLists();
                            break;
                        case 20:
                            maxRetries = Integer.parseInt(value);
                            Logger.logInfo(StringDecoder.decode("") + maxRetries);
                            break;
                        case 21:
                            proxyHost = value;
                            Logger.logInfo(StringDecoder.decode("") + proxyHost);
                            break;
                        case 22:
                            apiHost = value;
                            Logger.logInfo(StringDecoder.decode("") + apiHost);
                            break;
                        case 23:
                            Logger.logInfo(StringDecoder.decode("") + value);
                            EventCache.SingletonHolder.instance.restoreEvents(value);
                            break;
                        case 28:
                            region = value;
                            Logger.logInfo(StringDecoder.decode("") + region);
                            break;
                        case 30:
                            userId = value;
                            break;
                    }
                }
            }
        } catch (Throwable t) {
            // Rows applied before the failure stay in effect.
            Logger.logException(t);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        AppSession.initialized = true;
    }

    /**
     * Rebuilds the allow and block sets from subscriptionJson. Each set is cleared only when its
     * array key is present, so a missing key keeps the old entries. A JSONException is logged, and
     * a set that was already cleared may then be left partly filled.
     */
    public static void loadHostLists() {
        try {
            if (subscriptionJson != null) {
                JSONObject obj = new JSONObject(subscriptionJson);
                JSONArray allowArr = obj.optJSONArray(StringDecoder.decode(""));
                JSONArray blockArr = obj.optJSONArray(StringDecoder.decode(""));

                if (allowArr != null) {
                    allowedHosts.clear();
                    for (int i = 0; i < allowArr.length(); i++) {
                        allowedHosts.add(allowArr.getString(i));
                    }
                }

                if (blockArr != null) {
                    blockedHosts.clear();
                    for (int i = 0; i < blockArr.length(); i++) {
                        blockedHosts.add(blockArr.getString(i));
                    }
                }
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    /**
     * Creates a token from a random UUID with matched characters removed, a separator and the
     * device signature. It is persisted as record type 0 only when it differs from the current
     * identityToken.
     */
    public static void generateToken() {

        String deviceSignature = CryptoUtils.digestText(DeviceInfo.getBrand() + Build.MODEL, StringDecoder.decode(""));
        String newIdentifyToken = UUID.randomUUID().toString().replaceAll(StringDecoder.decode(""), "") + StringDecoder.decode("") + deviceSignature;
        EncryptedStorage storage = DatabaseAccessor.Holder.instance.storage;

        if (!TextUtils.equals(newIdentifyToken, identityToken)) {
            identityToken = newIdentifyToken;
            storage.insertRecord(0, newIdentifyToken, true);
        }

        Log2.error(StringDecoder.decode("") + newIdentifyToken);
    }

    /**
     * Loads the IV and the key from storage, or creates and stores them on first use; fields that
     * are already set are kept.
     */
    public static void ensureKeys(EncryptedStorage storage) {

        if (ivSpec == null) {
            ivSpec = storage.loadIvSpec();
            if (ivSpec == null) {
                // A fresh 16-byte IV is stored Base64-encoded as record type 10 so later runs load
                // the same value.
                byte[] ivSeed = new SecureRandom().generateSeed(16);
                String ivString = new String(Base64.encode(ivSeed, 0), StandardCharsets.UTF_8);
                storage.insertRecord(10, ivString + "", false);

                Logger.logInfo(StringDecoder.decode("") + ivString);
                ivSpec = new IvParameterSpec(ivSeed);
            }
        }

        if (secretKey == null) {
            secretKey = storage.loadSecretKey();

            if (secretKey == null) {
                try {
                    String algorithm = StringDecoder.decode("");
                    SecureRandom random = CryptoUtils.random;
                    KeyGenerator generator = KeyGenerator.getInstance(algorithm);
                    // 128-bit key; its encoded bytes are persisted so later runs can decrypt
                    // records written now.
                    generator.init(128);
                    secretKey = generator.generateKey();
                    byte[] encodedKey = secretKey.getEncoded();
                    storage.saveData(encodedKey);
                } catch (NoSuchAlgorithmException nsae) {
                    Logger.logException(nsae);
                    nsae.printStackTrace();
                }
            }
        }

    }

    /**
     * Returns the text before the separator only when the input splits into exactly two parts; for
     * a token from generateToken that is the UUID part. Empty input, or any other number of parts,
     * gives "".
     */
    public static String firstPart(String input) {
        if (!TextUtils.isEmpty(input)) {
            String[] parts = input.split(StringDecoder.decode(""));
            if (parts.length == 2) {
                return parts[0];
            }
        }
        return "";
    }

    /**
     * Serializes only tokenPrefix and tokenSuffix; org.json drops a key whose value is null, so an
     * unset field is simply absent.
     */
    public static String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), tokenPrefix);
            jsonObject.put(StringDecoder.decode(""), tokenSuffix);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return jsonObject.toString();
    }

}
