package com.renvitec.doctor.third.oss;

import com.renvitec.tools.upload.oss.OssResult;

import java.util.List;

/**
 * 文章图片上传的回调接口
 */
public interface ArticleImgCallback {
    /**
     * Each outcome callback receives a list of OssResult. onProgressChanged receives a single
     * progress value for the batch.
     */
    default void onUploadStart() {
    }

    void onUploadSuccess(List<OssResult> ossResults);

    void onUploadFailed(List<OssResult> ossResults, String message);

    default void onUploadPause(List<OssResult> ossResults) {
    }

    /** Some tasks of the batch failed (the failed ones). */
    default void onTasksFailed(List<OssResult> ossResults) {
    }

    void onAllTaskComplete(List<OssResult> ossResults);

    void onProgressChanged(int progress);

    /** The STS credentials were refused: the uploader must get a new token. */
    void onUploadError();
}
