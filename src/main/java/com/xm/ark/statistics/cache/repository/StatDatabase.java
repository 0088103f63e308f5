/*
 * Room database with only the Stat table, schema version 1 and no exported schema.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * 统计离线缓存库
 */
@Database(entities = {Stat.class}, version = 1, exportSchema = false)
public abstract class StatDatabase extends RoomDatabase {

    public abstract StatDao statDao();
}
