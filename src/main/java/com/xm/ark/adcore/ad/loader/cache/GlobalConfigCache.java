/*
 * Wraps a GlobalConfigBean with the moment it was stored, so callers can tell when it is 24 hours
 * old. The no-argument constructor leaves cacheTimestamp at 0, which isExpired reports as expired.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.SdkEntry;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Keep
public class GlobalConfigCache {

    /**
     * 过期时间 24hour
     */
    public static final long EXPIRED_TIMESTAMP = 24 * 60 * 60 * 1000;
    public GlobalConfigBean bean;
    /**
     * 缓存时间戳
     */
    public long cacheTimestamp;

    public GlobalConfigCache() {
    }

    public GlobalConfigCache(GlobalConfigBean bean) {
        this.bean = bean;
        // Stamps the creation time; in debug builds, logInfo then formats the expiry moment from
        // it.
        cacheTimestamp = System.currentTimeMillis();
        if (SdkEntry.isDebug()) {
            logInfo();
        }
    }

    private void logInfo() {
        // Expiry is cacheTimestamp plus 86,400,000 ms.
        long expiredTime = cacheTimestamp + EXPIRED_TIMESTAMP;
        Date expiredDate = new Date(expiredTime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decrypt(""), Locale.SIMPLIFIED_CHINESE);
        simpleDateFormat.format(expiredDate);
        StringDecoder.decrypt("");
        StringDecoder.decrypt("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public boolean isExpired() {
        // Negative timestamps are treated as 0. For example, storing at 1,000 ms and checking at
        // 86,401,000 ms gives exactly 86,400,000, which counts as expired. A timestamp later than
        // the current time never expires here.
        boolean expired = System.currentTimeMillis() - Math.max(0L, cacheTimestamp) >= EXPIRED_TIMESTAMP;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return expired;
    }
}
