/*
 * Base for one table of a DatabaseManager. A subclass supplies the table name and its create
 * statement, and may override onUpgrade, which does nothing by default. Both open methods throw
 * until the back reference to the manager is set, then return the manager helper's readable or
 * writable SQLiteDatabase.
 */
package com.zx.network;

import android.database.sqlite.SQLiteDatabase;

import com.quavafen.callshow.StringDecoder;

public abstract class DatabaseTable {
    public DatabaseManager database;

    public abstract String getTableName();

    public abstract String getCreateSql();

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public final SQLiteDatabase openReadableDatabase() {
        if (database == null) {
            throw new RuntimeException(LogMessages.begin(StringDecoder.decode("")).append(getCreateSql()).append(StringDecoder.decode("")).toString());
        }
        return database.getHelper().getReadableDatabase();
    }

    public final SQLiteDatabase openWritableDatabase() {
        if (database == null)
            throw new RuntimeException(StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode(""));
        return database.getHelper().getWritableDatabase();
    }
}
