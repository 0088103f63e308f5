// Stand-in for the GDT (Tencent) ad SDK com.qq.e.comm.managers.setting.GlobalSetting.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private static boolean agreePrivacyStrategy = true;
    private static boolean collectAppInstallStatus = true;

    public static void setAgreePrivacyStrategy(boolean agree) { agreePrivacyStrategy = agree; }
    public static boolean isAgreePrivacyStrategy() { return agreePrivacyStrategy; }
    public static void setEnableCollectAppInstallStatus(boolean enable) { collectAppInstallStatus = enable; }
}
