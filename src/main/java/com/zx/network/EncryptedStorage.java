package com.zx.network;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The module's SQLite store: one value per record type, sensitive values AES-encrypted with the session key.
 */
public class EncryptedStorage {
    private static final String DB_NAME = "zx_module.db";
    private static final String TABLE = "zx_record";
    private static final String CIPHER = "AES/CBC/PKCS5Padding";
    private static final int TYPE_KEY = 9;
    private static final int TYPE_IV = 10;
    private static final int TYPE_FLAG = 24;

    public SQLiteDatabase database;
    private SQLiteOpenHelper helper;

    private synchronized SQLiteOpenHelper helper() {
        if (helper == null) {
            Context context = AppSession.appContext;
            helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE " + TABLE + " (type INTEGER PRIMARY KEY, value TEXT, encrypted INTEGER)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper;
    }

    public SQLiteDatabase openDatabase() {
        return helper().getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        if (database == null) {
            database = openDatabase();
        }
        return database;
    }

    public synchronized void insertRecord(int type, String value, boolean encrypt) {
        String stored = value;
        if (encrypt && value != null && AppSession.secretKey != null && AppSession.ivSpec != null) {
            try {
                byte[] cipherText = CryptoUtils.encrypt(CIPHER, AppSession.secretKey, AppSession.ivSpec,
                        value.getBytes(StandardCharsets.UTF_8));
                stored = Base64.encodeToString(cipherText, Base64.NO_WRAP);
            } catch (Exception e) {
                Logger.logException(e);
                return;
            }
        } else {
            encrypt = false;
        }
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("value", stored);
        values.put("encrypted", encrypt ? 1 : 0);
        getDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized String loadRecord(int type) {
        try (Cursor cursor = getDatabase().query(TABLE, new String[]{"value", "encrypted"}, "type = ?",
                new String[]{String.valueOf(type)}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            String value = cursor.getString(0);
            if (cursor.getInt(1) == 1 && value != null) {
                byte[] plain = CryptoUtils.decrypt(CIPHER, AppSession.secretKey, AppSession.ivSpec,
                        Base64.decode(value, Base64.NO_WRAP));
                return new String(plain, StandardCharsets.UTF_8);
            }
            return value;
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    public IvParameterSpec loadIvSpec() {
        String iv = loadRecord(TYPE_IV);
        return iv == null ? null : new IvParameterSpec(Base64.decode(iv, 0));
    }

    public SecretKey loadSecretKey() {
        String key = loadRecord(TYPE_KEY);
        return key == null ? null : new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES");
    }

    /** Keeps the session's secret key. */
    public void saveData(byte[] encodedKey) {
        insertRecord(TYPE_KEY, Base64.encodeToString(encodedKey, Base64.NO_WRAP), false);
    }

    public void setVersion(int flag) {
        insertRecord(TYPE_FLAG, String.valueOf(flag), false);
    }

    /** Drops the record of one type. */
    public synchronized void reset(int type) {
        getDatabase().delete(TABLE, "type = ?", new String[]{String.valueOf(type)});
    }
}
