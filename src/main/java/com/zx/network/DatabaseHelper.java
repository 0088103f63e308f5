package com.zx.network;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens a registered database and creates or upgrades its tables.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private final DatabaseManager manager;

    public DatabaseHelper(DatabaseManager manager, Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.manager = manager;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (DatabaseTable table : manager.tables.values()) {
            db.execSQL(table.getCreateSql());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (DatabaseTable table : manager.tables.values()) {
            table.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
