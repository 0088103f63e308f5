/*
 * Subclassing TypeToken keeps the generic type Map<String, AppDownloadRecord> available to Gson at
 * runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 下载记录缓存（包名 -> 记录）的 Gson 类型
 */
final class RecordMapToken extends TypeToken<Map<String, AppDownloadRecord>> {

    RecordMapToken(InstallRecordStore store) {
        super();
    }
}
