/*
 * Builds a statistics key by concatenating prefix, key and suffix; for example "ad_", "show" and
 * "_1" give "ad_show_1".
 */
package unnamed;

import java.util.Map;

/**
 * 拼出统计信息的键（前缀 + 键 + 后缀）
 */
public class MapKeyHelper {

    public static String putAndGetKey(String prefix, Map<String, Object> info, String key, String suffix) {
        return prefix + key + suffix;
    }
}
