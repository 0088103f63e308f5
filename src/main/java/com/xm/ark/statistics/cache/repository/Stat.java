/*
 * Room row for one cached statistics event; its two flags move it from pending to uploading to
 * uploaded as StatDao queries change them.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 离线缓存的一条统计事件
 */
@Entity
public class Stat {

    /**
     * Left at 0, the id is assigned by Room on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    public String sessionId;

    public String eventName;

    /** 事件参数（JSON） */
    public String content;

    /** 缓存时间 */
    public long statCacheTime;

    /** 已取出正在上传 */
    public boolean uploadEnable;

    /** 已上传成功 */
    public boolean uploadSuccess;
}
