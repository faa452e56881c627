/*
 * Snapshot image metadata: uuid and type strings that default to empty, dimensions, size, a URL
 * list, and a package-private business id and download flag that start at 0. URLs enter only
 * through addUrl, which drops null or empty values. The type here is a String, unlike the int type
 * of WMImage.
 */
package com.ixsavan.wemay.lib.wmim_sdk.message;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class WMSnapshot {

    private static final String TAG = "WMSnapshot";
    private String uuid = "";
    private String type = "";

    private long height;
    private long width;
    private long size;

    private List<String> urls = new ArrayList<>();
    private long businessId = 0;
    private int downloadFlag = 0;

    public WMSnapshot() {

    }

    /**
     * TextUtils.isEmpty covers both null and "", so neither reaches the list; duplicates are still
     * appended.
     */
    public void addUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        urls.add(url);
    }

    /**
     * Package-private together with its setter, as is the download flag, so only same-package code
     * sees these values.
     */
    long getBusinessId() {
        return businessId;
    }

    int getDownloadFlag() {
        return downloadFlag;
    }

    public long getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public long getWidth() {
        return width;
    }

    void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    void setDownloadFlag(int downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public void getImage(String imagePath, V2TIMCallback callback) {}
    public void getImage(String imagePath, V2TIMValueCallback<WMElem.ProgressInfo> progressCallback, V2TIMCallback callback) {}
    public void getUrl(@NonNull V2TIMValueCallback<String> callback){}
}
