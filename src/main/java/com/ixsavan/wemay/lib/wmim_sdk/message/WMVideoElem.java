/*
 * Video message element that carries the video and cover snapshot objects, their local file paths
 * and a task id, with its element type set to Video at construction.
 */
package com.ixsavan.wemay.lib.wmim_sdk.message;

import com.ixsavan.wemay.lib.wmim_sdk.type.WMElemType;

public class WMVideoElem extends WMElem {
    private WMSnapshot snapshot;
    /**
     * Only the package-private setTaskId writes this field, so code outside this package can read
     * it but not change it.
     */
    private long taskId = 0;
    /**
     * 视频路径
     */
    private String videoPath = "";
    /**
     * 封面路径
     */
    private String snapshotPath = "";
    private WMVideo video;

    public WMVideoElem() {
        super();
        // The type field is inherited from WMElem and is set here so that every new instance
        // reports Video.
        this.type = WMElemType.Video;
    }

    public WMSnapshot getSnapshotInfo() {
        return snapshot;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public long getTaskId() {
        return taskId;
    }

    public WMVideo getVideoInfo() {
        return video;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setSnapshot(WMSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public void setSnapshotPath(String snapshotPath) {
        this.snapshotPath = snapshotPath;
    }

    void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setVideo(WMVideo video) {
        this.video = video;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
