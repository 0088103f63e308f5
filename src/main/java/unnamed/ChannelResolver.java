/*
 * Resolves the app's distribution channel name and its numeric channel id, caching each in static
 * fields once a lookup succeeds. getChannel tries, in order, the cache, a test-mode override,
 * ApkChannel.readChannel, the text after a separator in an APK entry name found by scanApkEntries,
 * and finally a default fetched from the router service when the class loads. getChannelId follows
 * a similar order with ApkChannel.readChannelValue and parses the stored string with
 * Integer.parseInt. apkEntryName is shared state that scanApkEntries fills at most once per
 * process.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.channel.library.ApkChannel;
import com.obraren.tool.router.RouterServiceManager;
import com.obraren.tool.utils.AppContext;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelResolver {

    /**
     * Resolved channel; once non-empty, getChannel returns it with no further lookups.
     */
    private static String cachedChannel;

    /**
     * Channel id kept as text; it is parsed again on every call.
     */
    private static String cachedChannelId;

    /**
     * Null means the APK has not been scanned yet; after a scan it is a matching entry name or the
     * empty string.
     */
    private static String apkEntryName;

    /**
     * Last-resort channel, set once in the static initializer.
     */
    private static final String defaultChannel;

    /**
     * 获取渠道
     * @param context 上下文
     * @return 渠道
     */
    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(cachedChannel)) {
            String channel = cachedChannel;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return channel;
        }
        // A test-mode value is returned without being cached, so every call re-reads it.
        if (AppContext.isTestMode()) {
            String testChannel = TestChannelConfig.getChannel();
            if (!TextUtils.isEmpty(testChannel)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
                return testChannel;
            }
        }
        // Stored even when empty; the emptiness check below decides whether to keep searching.
        cachedChannel = ApkChannel.readChannel(context);
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (!TextUtils.isEmpty(cachedChannel)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            return cachedChannel;
        }
        // The null check makes the scan run once, because scanApkEntries always leaves
        // apkEntryName non-null.
        if (apkEntryName == null) {
            scanApkEntries(context);
        }
        // 渠道取自APK条目名中分隔符之后的部分
        String[] arr = apkEntryName.split(StringDecoder.decode(""), 2);
        // With limit 2 only the first separator splits, so any later separators stay inside the
        // channel; a name with no separator gives one element and cachedChannel is left unchanged.
        if (arr.length >= 2) {
            cachedChannel = arr[1];
        }
        if (!TextUtils.isEmpty(cachedChannel)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            return cachedChannel;
        }
        // The default is cached too, so later calls return it directly even if it is empty.
        cachedChannel = defaultChannel;
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return cachedChannel;
    }

    /**
     * 获取渠道id
     * @param context 上下文
     * @return 渠道id
     */
    public static int getChannelId(Context context) {
        if (!TextUtils.isEmpty(cachedChannelId)) {
            // Throws NumberFormatException if the stored text is not a decimal int.
            int channelId = Integer.parseInt(cachedChannelId);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            return channelId;
        }
        // As in getChannel, a test-mode id is parsed and returned but not cached.
        if (AppContext.isTestMode()) {
            String testChannelId = TestChannelConfig.getChannelId();
            if (!TextUtils.isEmpty(testChannelId)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                int channelId = Integer.parseInt(testChannelId);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
                return channelId;
            }
        }
        // Reads a keyed value from the APK's channel data rather than the channel name itself.
        cachedChannelId = ApkChannel.readChannelValue(context, StringDecoder.decode(""));
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (TextUtils.isEmpty(cachedChannelId)) {
            scanApkEntries(context);
            if (TextUtils.isEmpty(cachedChannelId)) {
                cachedChannelId = StringDecoder.decode("");
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // Whatever string was settled on above must parse as an int here.
        int channelId = Integer.parseInt(cachedChannelId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return channelId;
    }

    // 在APK中查找以指定前缀开头的条目名
    private static synchronized void scanApkEntries(Context context) {
        // sourceDir is the path of the installed base APK, opened below as a zip archive; the
        // method is synchronized on the class so two scans do not run at once.
        final String pro = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode("");
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(pro);
            final Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();
            String name;
            // There is no break, so when several entries match, the last one in enumeration order
            // wins.
            while (zipEntries.hasMoreElements()) {
                name = zipEntries.nextElement().getName();
                if (name.startsWith(prefix)) {
                    apkEntryName = name;
                }
            }
        } catch (IOException e) {
            // A read failure is only logged; the finally block still closes the file and sets a
            // value.
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Guarantees a non-null result so callers can split it safely and never rescan.
            if (apkEntryName == null) {
                apkEntryName = "";
            }
        }
    }

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Runs on first use of the class; if the router lookup throws, class initialization fails
        // and every later access throws too.
        defaultChannel = RouterServiceManager.getInstance().getDeService().getDefaultChannel();
    }
}
