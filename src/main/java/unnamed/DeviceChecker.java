/*
 * Holds two static path accessors, each returning a string produced by StringDecoder; the private
 * constructor blocks instantiation.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;

/**
 * 接口路径：分类列表、分类详情
 */
public final class DeviceChecker {

    private DeviceChecker() {
    }

    public static String getCategoryPath() {
        return StringDecoder.decode("");
    }

    public static String getDetailPath() {
        return StringDecoder.decode("");
    }
}
