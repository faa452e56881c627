/*
 * Defines one OSS upload of a local file on top of AbsUploadTask. It supplies the upload info
 * (local path and task id) and chooses a resumable or a simple uploader based on isResumable().
 * The constructor keeps a clone of the given OssConfig. updateOssConfig() passes a new config to
 * the uploader only when that config's token is non-null and differs from the stored one.
 */
package com.renvitec.tools.upload.oss;

import android.content.Context;

import com.renvitec.tools.upload.oss.uploader.OssResumeUploader;
import com.renvitec.tools.upload.oss.uploader.OssSimpleUploader;
import com.renvitec.tools.upload.task.AbsUploadTask;
import com.renvitec.tools.upload.uploader.Uploader;

public class OssUploadTask extends AbsUploadTask<OssUploadInfo> {

    private String fileLocalUrl;

    private Context mContext;
    private OssConfig ossConfig;

    public OssUploadTask(Context context, OssConfig ossConfig, String fileLocalUrl) {
        this.fileLocalUrl = fileLocalUrl;
        mContext = context;
        // Clones the caller's config, so the caller's later setter calls do not reach this task; a
        // null ossConfig throws here.
        OssConfig configCopy = (OssConfig) ossConfig.clone();
        updateOssConfig(configCopy);
        this.ossConfig = configCopy;
    }

    @Override
    protected OssUploadInfo provideUploadInfo() {
        OssUploadInfo info = new OssUploadInfo();
        info.setLocalPath(fileLocalUrl);
        info.setTaskId(getTaskId());
        return info;
    }

    @Override
    protected Uploader provideUploader() {
        // 如果是续传 则 返回 OssResumeUploader 反之 返回OssSimpleUploader
        if (isResumable()) {
            return new OssResumeUploader(mContext, ossConfig);
        } else {
            return new OssSimpleUploader(mContext, ossConfig);
        }
    }


    /**
     * Returns without action if either config is null, if the new token is null, or if it equals
     * the stored token. Otherwise it creates the uploader if needed and forwards the new config.
     * this.ossConfig is not replaced, so later comparisons still use the stored token.
     */
    public void updateOssConfig(OssConfig ossConfig) {
        if(this.ossConfig!=null  && ossConfig!=null){
            if (null == ossConfig.getSecurityToken()) {
                return;
            }
            if (ossConfig.getSecurityToken().equals(this.ossConfig.getSecurityToken())) {
                return;
            } else {
                //更新ossconfig相关
                if (null == mUploader) {
                    // Creates the uploader on demand when the config changes before any uploader
                    // exists.
                    mUploader = provideUploader();
                }
                mUploader.updateOssConfig(ossConfig);

            }
        }
    }

}
