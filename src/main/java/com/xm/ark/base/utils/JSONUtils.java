/*
 * Pretty-prints JSON with a two-space indent, reading text that starts with "[" as an array and
 * anything else as an object; on any failure, including null input, the original string is
 * returned.
 */
package com.xm.ark.base.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON 格式化（日志用）
 */
public class JSONUtils {

    public static String formatJson(String json) {
        try {
            // Trimmed so that leading whitespace does not hide a leading bracket.
            String trimmed = json.trim();
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(2);
            }
            return new JSONObject(trimmed).toString(2);
        } catch (Exception e) {
            return json;
        }
    }
}
