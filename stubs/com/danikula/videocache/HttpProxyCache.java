// Stands in for AndroidVideoCache (com.danikula.videocache): one url's source and cache.
package com.danikula.videocache;

public class HttpProxyCache {
    public final HttpUrlSource source;
    public final FileCache cache;

    public HttpProxyCache(HttpUrlSource source, FileCache cache) {
        this.source = source;
        this.cache = cache;
    }
}
