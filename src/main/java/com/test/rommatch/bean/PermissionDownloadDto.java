package com.test.rommatch.bean;

import java.util.List;

/**
 * The permission-config answer: the script files (permission configs) to download.
 */
public class PermissionDownloadDto extends BaseModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<PermissionInfo> scriptList;

        public List<PermissionInfo> getScriptList() {
            return scriptList;
        }
    }

    public static class PermissionInfo {
        private String scriptName;
        private String scriptFile;

        public String getScriptName() {
            return scriptName;
        }

        public String getScriptFile() {
            return scriptFile;
        }
    }
}
