/*
 * Room queries for the cached-event upload cycle: pending rows are read oldest first, flagged as
 * uploading by session id, flagged as uploaded on success, then deleted. resetUploadFlags puts
 * rows that never succeeded back into the pending set.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * 离线统计事件的读写
 */
@Dao
public interface StatDao {

    @Insert
    void insertStat(Stat stat);

    @Query("DELETE FROM Stat WHERE uploadSuccess = 1")
    void deleteUploaded();

    /** 上次没传完的事件重新等待上传 */
    @Query("UPDATE Stat SET uploadEnable = 0 WHERE uploadSuccess = 0")
    void resetUploadFlags();

    /**
     * Matches by sessionId, so every row sharing a listed session id is marked, not just one
     * event.
     */
    @Query("UPDATE Stat SET uploadSuccess = 1 WHERE sessionId IN (:ids)")
    void markUploaded(List<String> ids);

    /** 取出上传中 */
    @Query("UPDATE Stat SET uploadEnable = 1 WHERE sessionId IN (:ids)")
    void markUploadEnabled(List<String> ids);

    @Query("SELECT * FROM Stat WHERE uploadEnable = 0 AND uploadSuccess = 0 ORDER BY statCacheTime")
    List<Stat> getPendingStats();

    @Query("SELECT COUNT(*) FROM Stat WHERE uploadSuccess = 0")
    int countNotUploaded();
}
