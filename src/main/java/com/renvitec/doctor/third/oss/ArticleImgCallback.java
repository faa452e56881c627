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
    void onUploadStart();

    void onUploadSuccess(List<OssResult> ossResults);

    void onUploadFailure(List<OssResult> ossResults, String message);

    void onUploadPause(List<OssResult> ossResults);

    void onAllTaskComplete(List<OssResult> ossResults);

    void onProgressChanged(int progress);
}
