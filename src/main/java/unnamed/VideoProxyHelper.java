/*
 * Turns video URLs into local proxy URLs through one HttpProxyCacheServer, built when the class
 * loads with the application from Utils.getApp().
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;

public class VideoProxyHelper {

    private static HttpProxyCacheServer proxyServer = new HttpProxyCacheServer(Utils.getApp());

    public static String getProxyUrl(String rawUrl) {
        // Null or empty input returns an empty string without calling the proxy server.
        if (TextUtils.isEmpty(rawUrl)) {
            return "";
        }
        return proxyServer.getProxyUrl(rawUrl);
    }
}
