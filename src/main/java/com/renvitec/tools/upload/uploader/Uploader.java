/*
 * Transfer engine a task drives: it takes progress and state listeners, starts with upLoad, can
 * pause, and accepts updated OSS configuration.
 */
package com.renvitec.tools.upload.uploader;

import com.renvitec.tools.upload.oss.OssConfig;


public interface Uploader<T extends AbsUploadInfo> {
    void pause();

    void setUploadProgressListener(UploadProgressListener progressListener);

    void setUploadStateListener(UploadStateListener progressListener);

    void upLoad(T uploadInfo);

    void updateOssConfig(OssConfig ossConfig);
}
