// Stand-in for Tencent Bugly's CrashReport: keeps the strategy it is given, reports no crash.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static UserStrategy sStrategy;

    public static void initCrashReport(Context context, String deviceId, String appId, UserStrategy strategy) {
        sStrategy = strategy;
    }

    public static class UserStrategy {

        private String appChannel;

        private String deviceModel;

        public UserStrategy(Context context) {
        }

        public String getAppChannel() {
            return appChannel;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }
    }
}
