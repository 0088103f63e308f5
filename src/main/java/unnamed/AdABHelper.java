package unnamed;

/**
 * 启动页广告的 AB 开关：审核模式（路由开关）和自然量用户不出广告；AB 结果本次启动取到后不再请求
 */
public final class AdABHelper {

    private static volatile boolean abResult;

    private AdABHelper() {
    }

    public static boolean isAllowAd() {
        return !SettingsStore.isRouteFlag() && !SettingsStore.isCachedFlag();
    }

    public static boolean hasAbResult() {
        return abResult;
    }

    public static void setAbResult(boolean result) {
        abResult = result;
    }
}
