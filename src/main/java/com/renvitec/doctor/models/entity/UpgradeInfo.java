/*
 * Upgrade-check response: a status string, a message and an Android block with version strings, a
 * download URL and an upgradeable flag. isAble reads only the top-level status, while the nested
 * flag is a separate value.
 */
package com.renvitec.doctor.models.entity;

import java.io.Serializable;

public class UpgradeInfo implements Serializable {

    /**
     * 字段一：status代表是否升级，为1时代表此次请求版本正常，有升级的可能，为零代表此次接口请求成功。
     * 字段二：value代表接口请求成功，但不升级时的提示语句。
     */

    private static final String STATUS_UPGRADEABLE = "1";
    private String status;
    private String value;
    private Android android;


    public Android getAndroid() {
        return android;
    }

    public String getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }

    /**
     * True only when status is exactly "1"; "0" or any other text gives false. equals is called on
     * status, so it must be non-null here.
     */
    public boolean isAble(){
        return getStatus().equals(STATUS_UPGRADEABLE);
    }

    public void setAndroid(Android android) {
        this.android = android;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Versions are kept as strings and no comparison is made in this class.
     */
    public static class Android implements Serializable{
        private String minimumVersion;
        private String latestVersion;
        private String downloadUrl;
        private boolean upgradeable;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getLatestVersion() {
            return latestVersion;
        }

        public String getMinimumVersion() {
            return minimumVersion;
        }

        /**
         * Returns the upgradeable field as provided by the server response.
         */
        public boolean isUpgradeable() {
            return upgradeable;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setLatestVersion(String latestVersion) {
            this.latestVersion = latestVersion;
        }

        public void setMinimumVersion(String minimumVersion) {
            this.minimumVersion = minimumVersion;
        }

        public void setUpgradeable(boolean upgradeable) {
            this.upgradeable = upgradeable;
        }
    }
}
