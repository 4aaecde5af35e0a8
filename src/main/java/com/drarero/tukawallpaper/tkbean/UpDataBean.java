/*
 * Mirrors the update check reply: a status code and a DataBean with the new version name, its
 * notes, a download address and a forced flag. A mapper fills both levels by property name.
 */
package com.drarero.tukawallpaper.tkbean;

/**
 * Update check reply: error_code 200 means no update, otherwise data describes it.
 */
public class UpDataBean {

    /**
     * This is a primitive, so a reply without this key reads as 0, which differs from 200.
     */
    private int error_code;
    private DataBean data;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * This is a String, not a boolean, so any test on it has to compare text, and it is null
         * when absent.
         */
        private String forcedUpgrade;
        private String downloadUrl;
        private String newVersionName;
        private String content;

        public String getForcedUpgrade() {
            return forcedUpgrade;
        }

        public void setForcedUpgrade(String forcedUpgrade) {
            this.forcedUpgrade = forcedUpgrade;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getNewVersionName() {
            return newVersionName;
        }

        public void setNewVersionName(String newVersionName) {
            this.newVersionName = newVersionName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
