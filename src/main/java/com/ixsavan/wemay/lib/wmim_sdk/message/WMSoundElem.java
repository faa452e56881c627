/*
 * Sound message element with a uuid, duration, data size, local path, URL list, upload task id,
 * and a package-private business id and download flag. The constructor types it Sound, zeroes the
 * numbers, and leaves uuid null and path empty. setPath also measures the file, so setPath and
 * setDataSize both write the size and whichever runs last wins.
 */
package com.ixsavan.wemay.lib.wmim_sdk.message;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixsavan.wemay.lib.wmim_sdk.type.WMElemType;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WMSoundElem extends WMElem {

    private static final String TAG = "WMSoundElem";
    private String uuid;
    private int taskId;
    private long duration;
    private long dataSize;
    private String path;
    private List<String> urls;
    private long businessId;
    private int downloadFlag;

    public WMSoundElem() {
        duration = 0;
        dataSize = 0;
        uuid = null;
        taskId = 0;
        path = "";
        urls = new ArrayList<>();
        businessId = 0;
        downloadFlag = 0;
        type = WMElemType.Sound;
    }

    /**
     * Package-private; null or empty URLs are skipped, and anything else is appended even if it is
     * already present.
     */
    void addUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.urls.add(url);
    }

    long getBusinessId() {
        return businessId;
    }

    public long getDataSize() {
        return dataSize;
    }

    int getDownloadFlag() {
        return downloadFlag;
    }

    public long getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getUuid() {
        return uuid;
    }

    void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    void setDownloadFlag(int downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * A null or empty path is ignored, keeping the previous path and size. Otherwise the size
     * comes from File.length, which gives 0 for a missing file, so a path that does not exist sets
     * dataSize to 0 and replaces any earlier setDataSize value.
     */
    public void setPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        this.path = path;
        this.dataSize = new File(path).length();
    }

    void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void getSoundToFile(@NonNull String soundPath, @NonNull V2TIMCallback callback) {

    }

    public void getSoundToFile(@NonNull String soundPath, V2TIMValueCallback<WMElem.ProgressInfo> progressCallback,
							   @NonNull V2TIMCallback callback) {
    }

    public void getUrl(@NonNull V2TIMValueCallback<String> callback) {

    }
}
