/*
 * Describes one upload: its local source, network target and task id.
 */
package com.renvitec.tools.upload.uploader;


public abstract class AbsUploadInfo {
    public abstract String getUploadLocalUrl();

    public abstract String getUploadNetUrl();

    public abstract String getTaskId();
}
