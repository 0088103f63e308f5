/*
 * Abstract base for one SQLite database: a subclass supplies the name and version, and the shared
 * helper, the table registry keyed by table class and the opened flag are held here. getHelper
 * throws, with the database name in the message, until the helper field has been set, so it must
 * be assigned before any table opens a connection.
 */
package com.zx.network;

import android.database.sqlite.SQLiteOpenHelper;

import com.quavafen.callshow.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DatabaseManager {

    public SQLiteOpenHelper database;

    public Map<Class<? extends DatabaseTable>, DatabaseTable> tables = new HashMap<>();

    public AtomicBoolean opened = new AtomicBoolean(false);

    public abstract String getName();

    public abstract int getVersion();

    public final SQLiteOpenHelper getHelper() {
        if (database == null)
            throw new RuntimeException(LogMessages.begin(StringDecoder.decode("")).append(getName()).append(StringDecoder.decode("")).toString());
        return database;
    }

}
