/*
 * Holds the local path, result URL and task id for one OSS upload and exposes them through
 * AbsUploadInfo's getters. It is Parcelable, but only localPath and netUrl are written and read.
 * An instance rebuilt from a Parcel therefore has a null task id.
 */
package com.renvitec.tools.upload.oss;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvitec.tools.upload.uploader.AbsUploadInfo;

public class OssUploadInfo extends AbsUploadInfo implements Parcelable {

    // 任务id
    private String taskId;
    // 本地地址
    private String localPath;
    // 新的网络地址
    private String netUrl;

    @Override
    public String getTaskId() {
        return taskId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getNetUrl() {
        return netUrl;
    }

    /**
     * Returns the same field as getLocalPath().
     */
    @Override
    public String getUploadLocalUrl() {
        return localPath;
    }

    /**
     * Returns the same field as getNetUrl().
     */
    @Override
    public String getUploadNetUrl() {
        return netUrl;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes localPath and then netUrl, and the Parcel constructor reads them in that order;
        // taskId is not written.
        dest.writeString(this.localPath);
        dest.writeString(this.netUrl);
    }

    public OssUploadInfo() {
    }

    protected OssUploadInfo(Parcel in) {
        this.localPath = in.readString();
        this.netUrl = in.readString();
    }

    public static final Creator<OssUploadInfo> CREATOR = new Creator<OssUploadInfo>() {
        @Override
        public OssUploadInfo createFromParcel(Parcel source) {
            return new OssUploadInfo(source);
        }

        @Override
        public OssUploadInfo[] newArray(int size) {
            return new OssUploadInfo[size];
        }
    };
}
