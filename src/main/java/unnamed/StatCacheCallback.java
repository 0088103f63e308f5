/*
 * Callback interface that receives a JSONObject of statistics to upload.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 离线统计缓存的上传端
 */
public interface StatCacheCallback {

    void uploadStats(JSONObject stats);
}
