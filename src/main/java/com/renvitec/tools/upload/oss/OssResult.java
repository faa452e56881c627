/*
 * Parcelable record of one file's upload outcome: the task id, local URL, resulting URL, and the
 * endpoint, bucket and object key used. UploadTaskReceiver reads it from broadcast extras, either
 * singly or as a list. writeToParcel and the Parcel constructor must write and read the six
 * strings in the same order, because Parcel fields are read by position.
 */
package com.renvitec.tools.upload.oss;

import android.os.Parcel;
import android.os.Parcelable;

public class OssResult implements Parcelable{

    // 任务id
    private String taskId;
    // 本地地址
    private String localUrl;
    // 新的网络地址
    private String completeResultUrl;
    // oss 终端节点
    private String ossEndPoint;
    private String ossBucketName;
    private String ossObjectKey;

    public String getCompleteResultUrl() {
        return completeResultUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getOssBucketName() {
        return ossBucketName;
    }

    public String getOssEndPoint() {
        return ossEndPoint;
    }

    public String getOssObjectKey() {
        return ossObjectKey;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setCompleteResultUrl(String completeResultUrl) {
        this.completeResultUrl = completeResultUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setOssBucketName(String ossBucketName) {
        this.ossBucketName = ossBucketName;
    }

    public void setOssEndPoint(String ossEndPoint) {
        this.ossEndPoint = ossEndPoint;
    }

    public void setOssObjectKey(String ossObjectKey) {
        this.ossObjectKey = ossObjectKey;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        return "OssResult{" +
                "taskId='" + taskId + '\'' +
                ", localUrl='" + localUrl + '\'' +
                ", completeResultUrl='" + completeResultUrl + '\'' +
                ", ossEndPoint='" + ossEndPoint + '\'' +
                ", ossBucketName='" + ossBucketName + '\'' +
                ", ossObjectKey='" + ossObjectKey + '\'' +
                '}';
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public OssResult() {
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is taskId, localUrl, completeResultUrl, endpoint, bucket, object key. A new
        // field must be added at the same position here and in the Parcel constructor.
        dest.writeString(this.taskId);
        dest.writeString(this.localUrl);
        dest.writeString(this.completeResultUrl);
        dest.writeString(this.ossEndPoint);
        dest.writeString(this.ossBucketName);
        dest.writeString(this.ossObjectKey);
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them.
     */
    protected OssResult(Parcel in) {
        this.taskId = in.readString();
        this.localUrl = in.readString();
        this.completeResultUrl = in.readString();
        this.ossEndPoint = in.readString();
        this.ossBucketName = in.readString();
        this.ossObjectKey = in.readString();
    }

    /**
     * Android looks up this static field to rebuild instances, for example when getParcelable or
     * getParcelableArrayList unpacks broadcast extras.
     */
    public static final Creator<OssResult> CREATOR = new Creator<OssResult>() {
        @Override
        public OssResult createFromParcel(Parcel source) {
            return new OssResult(source);
        }

        @Override
        public OssResult[] newArray(int size) {
            return new OssResult[size];
        }
    };
}
