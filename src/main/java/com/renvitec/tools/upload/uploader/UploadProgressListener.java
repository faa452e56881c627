/*
 * Callback through which an Uploader reports progress as an integer percentage.
 */
package com.renvitec.tools.upload.uploader;


public interface UploadProgressListener {
    void onUploadProgressChange(int progressPercentage);
}
