/*
 * Keeps one DatabaseManager per manager class in the static modules map, and one DatabaseTable per
 * table class inside each manager. init creates any missing instances by reflection, links each
 * given table to its manager, and opens a manager with a DatabaseHelper the first time. get2
 * returns a table that is already registered and throws if init never added it.
 */
package com.zx.network;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class ModuleRegistry {

    // 储存app上的模块信息（模块->表）
    public static Map<Class<? extends DatabaseManager>, DatabaseManager> modules = new HashMap<>();


    public static void init(Context context,
                            Class<? extends DatabaseManager> databaseClazz,
                            Class<? extends DatabaseTable>... tableClazzes)
            throws IllegalAccessException, InstantiationException {

        Context applicationContext = context.getApplicationContext();
        DatabaseManager database = modules.get(databaseClazz);
        // 构建数据库与表的映射关系，只允许持有一个数据库实例
        if (database == null) {
            // newInstance needs an accessible no-argument constructor; without one,
            // IllegalAccessException or InstantiationException reaches the caller.
            database = databaseClazz.newInstance();
            modules.put(databaseClazz, database);
        }
        for (Class<? extends DatabaseTable> tableClazz : tableClazzes) {
            // 绑定数据库与表，只允许持有一个表实例
            DatabaseTable table = database.tables.get(tableClazz);
            if (table == null) {
                table = tableClazz.newInstance();
                database.tables.put(tableClazz, table);
            }
            // This runs on every call, even for a table that already exists, so its link back to
            // the manager is always set.
            table.database = database;
        }
        // getAndSet makes only the first init of each manager create the helper. Tables passed in
        // later init calls are registered, but no new helper is built for them.
        if (!database.opened.getAndSet(true)) {
            database.database = new DatabaseHelper(database, applicationContext,
                    database.getName(), null, database.getVersion());
            for (Class<? extends DatabaseTable> clazz : database.tables.keySet()) {
                database.tables.get(clazz).getClass();
            }
        }
    }

    public static <T extends DatabaseTable> T get2(
            Class<? extends DatabaseManager> databaseClazz, Class<T> tableClazz) {

        DatabaseManager database = modules.get(databaseClazz);
        if (database == null) {
            throw new RuntimeException(LogMessages.begin(
                    StringDecoder.decode("")).append(
                    databaseClazz.getSimpleName()).append(
                    StringDecoder.decode("")).toString());
        }

        DatabaseTable table = database.tables.get(tableClazz);
        if (table == null) {
            throw new RuntimeException(LogMessages.begin(
                    StringDecoder.decode("")).append(
                    tableClazz.getSimpleName()).append(
                    StringDecoder.decode("")).append(
                    database.getName()).toString());
        }
        //noinspection unchecked
        return (T) table;
    }
}
