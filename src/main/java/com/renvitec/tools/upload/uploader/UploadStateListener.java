/*
 * Raw uploader lifecycle callbacks; AbsUploadTask maps each one to a task state and treats an
 * error during a pause as the pause.
 */
package com.renvitec.tools.upload.uploader;

import com.renvitec.tools.upload.oss.OssResult;


public interface UploadStateListener {
    void onUploadPrepare();

    void onUploadIng();

    void onUploadSuccess(OssResult ossSuccessResult);

    void onUploadError(OssResult ossErrorResult);
    void onUploadError(OssResult ossErrorResult, String errorMsg);

}
