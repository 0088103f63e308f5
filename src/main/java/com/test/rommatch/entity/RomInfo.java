package com.test.rommatch.entity;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * What the host app hands to the permission library at start (PermissionManager.init): its ids, the
 * page style (version code) and the permissions it wants on this ROM.
 */
public class RomInfo {
    private boolean debug;
    private boolean enabled;
    private String productId;
    private String deviceId;
    private String oaid;
    private int versionCode;
    private Map<Integer, AutoPermission> permissions;
    private final String romName = Build.MANUFACTURER;
    private final String brand = Build.BRAND;
    private final String osVersion = Build.DISPLAY;

    private RomInfo() {
    }

    public boolean isGranted() {
        return enabled;
    }

    public boolean isAllowed() {
        return !debug;
    }

    public int getStatusCode() {
        return versionCode;
    }

    public String getRomName() {
        return romName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getBrand() {
        return brand;
    }

    public Map<Integer, AutoPermission> getPermissionMap() {
        return permissions;
    }

    public static class Builder {
        private final RomInfo info = new RomInfo();

        public Builder setDebug(boolean debug) {
            info.debug = debug;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            info.enabled = enabled;
            return this;
        }

        public Builder setProductId(String productId) {
            info.productId = productId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            info.deviceId = deviceId;
            return this;
        }

        public Builder setOaid(String oaid) {
            info.oaid = oaid;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            info.versionCode = versionCode;
            return this;
        }

        public Builder setPermissions(Map<Integer, AutoPermission> permissions) {
            info.permissions = new HashMap<>(permissions);
            return this;
        }

        public RomInfo build() {
            return info;
        }
    }
}
