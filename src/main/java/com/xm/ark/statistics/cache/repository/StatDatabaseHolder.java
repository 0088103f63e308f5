/*
 * Lazily creates one Room StatDatabase per process and hands out its StatDao. The first call to
 * getDao or getDatabase builds the holder, which takes the application context from the ad module
 * service. It then derives the database file name from the current process name, or from the
 * package name when that lookup returns null. Later calls reuse the same instance.
 */
package com.xm.ark.statistics.cache.repository;

import android.content.Context;
import android.os.Build;

import androidx.room.Room;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;

public class StatDatabaseHolder {
    /**
     * volatile lets other threads see a fully constructed holder after the unsynchronized null
     * check in getDatabase.
     */
    private static volatile StatDatabaseHolder instance;
    private final StatDatabase database;

    private StatDatabaseHolder() {
        Context application = ModuleService.getService(IModuleSceneAdService.class).getApplicationContext();
        String processName = AppUtils.getCurProcessName(application);
        // Fallback when the current process name cannot be found, so the file name is always built
        // from a non-null string.
        if (processName == null) {

            processName = application.getPackageName();
        }
        // 构造数据库文件名
        String dbFileName = processName
                .replaceAll(StringDecoder.decode(""), StringDecoder.decode(""))
                .replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
        // The decoded prefix is added after both regex replacements, so the replacements never
        // touch it.
        dbFileName = StringDecoder.decode("") + dbFileName;

        database = Room.databaseBuilder(application, StatDatabase.class, dbFileName).build();
    }

    /**
     * Goes through getDatabase, so calling this first also triggers the one-time database
     * construction.
     */
    public static StatDao getDao() {
        StatDao dao = getDatabase().statDao();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("i am a java");
        }

        return dao;
    }

    public static StatDatabase getDatabase() {
        // Double-checked locking: the outer check skips the lock once the holder exists, and the
        // inner check stops two racing threads from both building a database.
        if (instance == null) {
            synchronized (StatDatabaseHolder.class) {
                if (instance == null) {

                    instance = new StatDatabaseHolder();
                }
            }
        }
        StatDatabase instance1 = instance.database;

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("code to eat roast chicken");
        }

        return instance1;
    }
}
