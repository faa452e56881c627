/*
 * Uploads one local file to OSS through the SDK's resumable upload, which keeps progress records
 * in a directory so that a cancelled upload can continue later. The constructor merges the given
 * config with the overall config. Each upLoad call rebuilds the client, derives the bucket and
 * object key from the upload url, and starts an asynchronous request. The returned task is kept so
 * that pause can cancel it. Listeners are read only when events fire, so they must be set before
 * upLoad to receive the prepare and uploading calls.
 */
package com.renvitec.tools.upload.oss.uploader;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.renvitec.tools.upload.oss.OssClientProvider;
import com.renvitec.tools.upload.oss.OssConfig;
import com.renvitec.tools.upload.oss.OssResult;
import com.renvitec.tools.upload.oss.OssUploadInfo;
import com.renvitec.tools.upload.uploader.UploadProgressListener;
import com.renvitec.tools.upload.uploader.UploadStateListener;
import com.renvitec.tools.upload.uploader.Uploader;

import java.io.File;

/**
 * des 断点续传上传器
 */
public class OssResumeUploader implements Uploader<OssUploadInfo> {
    protected Context mContext;
    protected OssConfig mOverallOssConfig;//整体oss配置信息
    protected OssConfig thisTimeOssConfig;//本次oss配置信息
    /**
     * Holds only the most recent task: a second upLoad replaces it, so pause cancels just the
     * latest upload.
     */
    protected OSSAsyncTask mResumableTask;
    protected String recordDirectoryPath;//断点的记录文件保存在哪里
    protected OSS oss;//OSS的百变金刚，oss对象


    private UploadProgressListener uploadProgressListener;//上传进度监听
    private UploadStateListener uploadStateListener;//上传状态监听

    public OssResumeUploader(Context mContext) {
        this(mContext, null);
    }


    public OssResumeUploader(Context mContext, OssConfig config) {
        this.mContext = mContext;
        handleOssConfig(config);
    }


    /**
     * Uses the given config, or the overall one when null, then fills each empty id, key or
     * endpoint and each null creator from the overall config. The passed config object itself is
     * changed: one with id "a" and an empty key ends up with id "a" and the overall key. With no
     * overall config, the chosen config is used as it is.
     */
    protected void handleOssConfig(OssConfig config) {
        thisTimeOssConfig = config;
        if (config == null) {
            thisTimeOssConfig = mOverallOssConfig;
        }
        if (thisTimeOssConfig == null) {
            return;
        }
        //这里做一个继承和覆盖的功能,这个覆盖功能需要想一下怎么做.如果当前配置中有，则使用当前配置，如果当前配置没有，则使用全局配置
        if (mOverallOssConfig != null && TextUtils.isEmpty(thisTimeOssConfig.getOssAccessId())) {
            thisTimeOssConfig.setOssAccessId(mOverallOssConfig.getOssAccessId());
        }
        if (mOverallOssConfig != null && TextUtils.isEmpty(thisTimeOssConfig.getOssAccessKey())) {
            thisTimeOssConfig.setOssAccessKey(mOverallOssConfig.getOssAccessKey());
        }

        if (mOverallOssConfig != null && TextUtils.isEmpty(thisTimeOssConfig.getOssEndEndPoint())) {
            thisTimeOssConfig.setOssEndEndPoint(mOverallOssConfig.getOssEndEndPoint());
        }
        if (mOverallOssConfig != null && thisTimeOssConfig.getOssEndPointValueCreator() == null) {
            thisTimeOssConfig.setOssEndPointValueCreator(mOverallOssConfig.getOssEndPointValueCreator());
        }
        if (mOverallOssConfig != null && thisTimeOssConfig.getOssBucketNameValueCreator() == null) {
            thisTimeOssConfig.setOssBucketNameValueCreator(mOverallOssConfig.getOssBucketNameValueCreator());
        }
        if (mOverallOssConfig != null && thisTimeOssConfig.getOssObjectKeyValueCreator() == null) {
            thisTimeOssConfig.setOssObjectKeyValueCreator(mOverallOssConfig.getOssObjectKeyValueCreator());
        }

    }

    /**
     * 初始化获得OSS上传Client
     */
    protected void initOssClient(OssUploadInfo uploadInfo) {
        // Without a context, config, id and key, the method returns and leaves oss as it was. On a
        // first call that means null, and upLoad then reports an error.
        if (mContext == null || this.thisTimeOssConfig == null
                || TextUtils.isEmpty(this.thisTimeOssConfig.getOssAccessId())
                || TextUtils.isEmpty(this.thisTimeOssConfig.getOssAccessKey())) {
            return;
        }
        // The endpoint creator is fed the local path, while bucket and key are later derived from
        // the upload local url; an empty creator result falls back to the configured endpoint.
        String ossEndPoint = null;
        if (uploadInfo != null && !TextUtils.isEmpty(uploadInfo.getLocalPath()) && this.thisTimeOssConfig.getOssEndPointValueCreator() != null) {
            ossEndPoint = this.thisTimeOssConfig.getOssEndPointValueCreator().valueCreate(uploadInfo.getLocalPath());
            if (TextUtils.isEmpty(ossEndPoint))//兼容创建value为空的情况
            {
                ossEndPoint = this.thisTimeOssConfig.getOssEndEndPoint();
            }
        } else {
            ossEndPoint = this.thisTimeOssConfig.getOssEndEndPoint();
        }
        // Writing the choice back makes the success URL use the same endpoint, and it becomes the
        // fallback for the next call.
        this.thisTimeOssConfig.setOssEndEndPoint(ossEndPoint);
        // A fresh client is built on every upLoad, so changes to the merged config take effect on
        // the next upload.
        oss = OssClientProvider.newOssProvider(mContext)
                .ossAccessId(this.thisTimeOssConfig.getOssAccessId())
                .ossAccessKey(this.thisTimeOssConfig.getOssAccessKey())
                .ossToken(this.thisTimeOssConfig.getSecurityToken())
                .ossEndPoint(this.thisTimeOssConfig.getOssEndEndPoint())
                .provide();
    }

    @Override
    public void updateOssConfig(OssConfig ossConfig) {
        //断点续传的配置通过构造方法传入，这里不做处理
    }

    @Override
    public void upLoad(OssUploadInfo uploadInfo) {
        initOssClient(uploadInfo);
        // A null info or empty local url ends the call silently, and no listener is told.
        if (oss == null || uploadInfo == null || TextUtils.isEmpty(uploadInfo.getUploadLocalUrl())) {
            if (oss == null && uploadInfo != null && uploadStateListener != null) {
                OssResult ossResult = new OssResult();
                ossResult.setTaskId(uploadInfo.getTaskId());
                ossResult.setLocalUrl(uploadInfo.getLocalPath());
                ossResult.setCompleteResultUrl(uploadInfo.getNetUrl());
                uploadStateListener.onUploadError(ossResult, "OSS client is not initialized");
            }
            return;
        }
        String ossBucketName = null, ossObjectKey = null;
        if (this.thisTimeOssConfig != null && this.thisTimeOssConfig.getOssBucketNameValueCreator() != null) {
            ossBucketName = this.thisTimeOssConfig.getOssBucketNameValueCreator().valueCreate(uploadInfo.getUploadLocalUrl());
        }
        if (this.thisTimeOssConfig != null && this.thisTimeOssConfig.getOssObjectKeyValueCreator() != null) {
            ossObjectKey = this.thisTimeOssConfig.getOssObjectKeyValueCreator().valueCreate(uploadInfo.getUploadLocalUrl());
        }
        // If either creator is missing or returns null, the upload ends here without any listener
        // call.
        if (ossBucketName == null || ossObjectKey == null) {
            return;
        }
        if (TextUtils.isEmpty(recordDirectoryPath)) {
            // When no directory was set, records go to an oss_record folder under external
            // storage, reused across calls.
            recordDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oss_record/";
        }
        //构建记录OSS上传进度的文件
        File recordDir = new File(recordDirectoryPath);
        // 要保证目录存在，如果不存在则主动创建
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }
        ResumableUploadRequest resumableUploadRequest = new ResumableUploadRequest(ossBucketName, ossObjectKey, uploadInfo.getUploadLocalUrl(), recordDirectoryPath
        );

        //创建记录上传进度的文件后默认不删除，您可以根据您的需求进行处理
        resumableUploadRequest.setDeleteUploadOnCancelling(Boolean.FALSE);

        if (uploadStateListener != null) {
            uploadStateListener.onUploadPrepare();
        }
        /*异步上传监听*/
        resumableUploadRequest.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            // Each request gets its own counter, so a new upload starts reporting from zero again.
            private int lastProgress = 0;//上次进度记录

            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                if (uploadProgressListener != null) {
                    // For example, 350 of 1000 bytes gives 35. Starting from 0, values 5 and 18
                    // are skipped while 12 and 22 are reported, and from 80 on every change is
                    // reported. A totalSize of 0 gives NaN, which casts to 0, or Infinity, which
                    // casts to Integer.MAX_VALUE.
                    int progress = (int) (((float) currentSize / totalSize) * 100);
                    //如果进度变化不小于10或已达到80，则刷新
                    if (progress != lastProgress && (progress >= lastProgress + 10 || progress >= 80)) {
                        uploadProgressListener.onUploadProgressChange(progress);
                        lastProgress = progress;
                    }
                }
            }
        });

        mResumableTask = oss.asyncResumableUpload(resumableUploadRequest, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                if (uploadStateListener != null && request != null) {
                    // With endpoint "e", bucket "b" and key "k/x.jpg", this gives "e/b/k/x.jpg".
                    // The endpoint is used exactly as configured.
                    String resultUrl = OssResumeUploader.this.thisTimeOssConfig.getOssEndEndPoint() + File.separator + request.getBucketName() + File.separator + request.getObjectKey();
                    // The caller's upload info is updated, so it carries the result URL after
                    // success.
                    uploadInfo.setNetUrl(resultUrl);
                    OssResult ossResult = new OssResult();
                    ossResult.setTaskId(uploadInfo.getTaskId());
                    ossResult.setCompleteResultUrl(uploadInfo.getNetUrl());
                    ossResult.setLocalUrl(uploadInfo.getLocalPath());
                    ossResult.setOssEndPoint(OssResumeUploader.this.thisTimeOssConfig.getOssEndEndPoint());
                    ossResult.setOssBucketName(request.getBucketName());
                    ossResult.setOssObjectKey(request.getObjectKey());
                    uploadStateListener.onUploadSuccess(ossResult);
                }
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                // The client and service exceptions are not passed on, and the net url is whatever
                // the info held before the upload.
                if (uploadStateListener != null && request != null) {
                    OssResult ossResult = new OssResult();
                    ossResult.setTaskId(uploadInfo.getTaskId());
                    ossResult.setCompleteResultUrl(uploadInfo.getNetUrl());
                    ossResult.setLocalUrl(uploadInfo.getLocalPath());
                    ossResult.setOssEndPoint(OssResumeUploader.this.thisTimeOssConfig.getOssEndEndPoint());
                    ossResult.setOssBucketName(request.getBucketName());
                    ossResult.setOssObjectKey(request.getObjectKey());
                    uploadStateListener.onUploadError(ossResult);
                }
            }
        });

        // Sent as soon as the task is submitted, not when it finishes.
        if (uploadStateListener != null) {
            uploadStateListener.onUploadIng();
        }
    }

    /**
     * 暂停上传操作
     */
    @Override
    public void pause() {
        // Cancelling keeps the record files, because deletion on cancel is turned off. A later
        // upLoad of the same file, bucket and key can therefore resume from them.
        if (mResumableTask != null && !mResumableTask.isCanceled() && !mResumableTask.isCompleted()) {
            mResumableTask.cancel();
        }
    }

    /**
     * 注册上传进度监听器
     */
    @Override
    public void setUploadProgressListener(UploadProgressListener progressListener) {
        this.uploadProgressListener = progressListener;
    }


    /**
     *  注册上传状态监听器
     */
    @Override
    public void setUploadStateListener(UploadStateListener stateListener) {
        this.uploadStateListener = stateListener;
    }


}
