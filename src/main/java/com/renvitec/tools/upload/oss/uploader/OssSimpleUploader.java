/*
 * Uploads a file to OSS with a single put request, run on a new thread for each upload. The
 * constructor and updateOssConfig build the client from mConfig. upLoad first retries building the
 * client while it is null, then derives the bucket and key, reports prepare, starts the worker
 * thread and reports uploading. The worker builds the result URL on success and passes error
 * messages on failure to the state listener.
 */
package com.renvitec.tools.upload.oss.uploader;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.renvitec.tools.log.XLog;
import com.renvitec.tools.upload.oss.OssClientProvider;
import com.renvitec.tools.upload.oss.OssConfig;
import com.renvitec.tools.upload.oss.OssResult;
import com.renvitec.tools.upload.oss.OssUploadInfo;
import com.renvitec.tools.upload.uploader.UploadProgressListener;
import com.renvitec.tools.upload.uploader.UploadStateListener;
import com.renvitec.tools.upload.uploader.Uploader;

import java.io.File;

/**
 *
 * @description:oss上传器
 */

public class OssSimpleUploader implements Uploader<OssUploadInfo> {
    protected Context mContext;
    protected OssConfig mConfig;
    protected OSS oss;
    protected OssClientProvider.SingletonOssProvider mClientProvider;

    /**
     * Caps client builds in upLoad at 4 attempts with 300 ms sleeps, so a caller can block for
     * about 1.2 s.
     */
    static final int OSS_MAX_INIT_COUNT = 4;
    /**
     * Never reset: after four failed attempts, later upLoad calls skip the retries and report the
     * error at once.
     */
    private int initOssTimes = 0;
    static final String TAG = "OssSimpleUploader";

    private UploadProgressListener uploadProgressListener;//上传进度监听
    private UploadStateListener uploadStateListener;//上传状态监听

    /**
     * Returns false without building when context or config is missing. A null id or key throws,
     * but empty strings pass through to the provider.
     */
    protected boolean initOssClient() {
        if (mContext != null && mConfig != null) {
            //初始化时必须首先传入Id和Key
            if (mConfig.getOssAccessId() == null || mConfig.getOssAccessKey() == null) {
                throw new NullPointerException(TAG + " line 75, OssAccessId /OssAccessKey must not null");
            }
            // The provider is kept in a field as well as the client it produces.
            mClientProvider = OssClientProvider.newOssProvider(mContext)
                    .ossAccessId(mConfig.getOssAccessId())
                    .ossAccessKey(mConfig.getOssAccessKey())
                    .ossEndPoint(mConfig.getOssEndEndPoint())
                    .ossToken(mConfig.getSecurityToken());
            oss = mClientProvider.provide();
            XLog.e(TAG, "oss对象当前状态是否为Null:==" + (oss == null));
            return oss != null;
        }
        return false;
    }

    /**
     * Construction can throw, because initOssClient does when id or key is null.
     */
    public OssSimpleUploader(Context context, OssConfig config) {
        this.mContext = context;
        this.mConfig = config;
        initOssClient();
    }

    /**
     * 注册上传进度监听器
     */
    @Override
    public void setUploadProgressListener(UploadProgressListener progressListener) {
        this.uploadProgressListener = progressListener;

    }

    /**
     * 注册上传状态监听器
     */
    @Override
    public void setUploadStateListener(UploadStateListener stateListener) {
        this.uploadStateListener = stateListener;
    }

    /**
     * 暂停上传操作
     */
    @Override
    public void pause() {

    }

    /**
     * 更新上传的Oss配置
     */
    @Override
    public void updateOssConfig(OssConfig ossConfig) {
        // A null config leaves the old client in place, since initOssClient then returns false
        // without touching oss.
        this.mConfig = ossConfig;
        initOssClient();

    }

    /**
     * 上传逻辑
     */
    @Override
    public void upLoad(OssUploadInfo uploadInfo) {
        if (oss == null) {//第一次进入OSSClient对象可能为空，重试初始化
            while (initOssTimes < OSS_MAX_INIT_COUNT) {
                if (initOssClient()) {
                    break;
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    // An interrupt is only printed and the loop keeps going; the thread's
                    // interrupt flag stays cleared.
                    e.printStackTrace();
                }
                initOssTimes++;
            }
        }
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

        XLog.i(TAG, "upLoad called,tid==" + uploadInfo.getTaskId());
        String ossBucketName = null, ossObjectKey = null;
        if (this.mConfig != null && this.mConfig.getOssBucketNameValueCreator() != null) {
            ossBucketName = this.mConfig.getOssBucketNameValueCreator().valueCreate(uploadInfo.getUploadLocalUrl());
        }
        if (this.mConfig != null && this.mConfig.getOssObjectKeyValueCreator() != null) {
            ossObjectKey = this.mConfig.getOssObjectKeyValueCreator().valueCreate(uploadInfo.getUploadLocalUrl());
        }
        XLog.i(TAG, "ossBucketName=" + ossBucketName + ";\n" + " ossObjectKey=" + ossObjectKey);
        // No creator, or a null result from one, ends the upload silently.
        if (ossBucketName == null || ossObjectKey == null) {
            return;
        }
        //创建上传请求
        PutObjectRequest put = new PutObjectRequest(ossBucketName, ossObjectKey, uploadInfo.getUploadLocalUrl());

        if (uploadStateListener != null) {
            uploadStateListener.onUploadPrepare();
        }

        /*异步上传监听*/
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            private int lastProgress = 0;//上次进度记录

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Only rising values are reported: after 40, a 35 is dropped. Exceptions thrown by
                // the listener are swallowed.
                int progress = (int) (((float) currentSize / totalSize) * 100);
                try {
                    if (progress != lastProgress && progress > lastProgress) {
                        if (uploadProgressListener != null) uploadProgressListener.onUploadProgressChange(progress);
                        lastProgress = progress;
                    }
                } catch (Exception e) {
                }
            }
        });
        XLog.i(TAG, "mOssSimpleTask 任务即将开始执行");
        //开启一个新的线程执行上传任务
        new Thread(() -> {
            try {
                //上传方法
                oss.putObject(put);
                XLog.d(TAG, "UploadSuccess");
                String updateUrl = "https://" + put.getBucketName() + "." + mConfig.getOssEndEndPoint() + File.separator + put.getObjectKey();
                uploadInfo.setNetUrl(updateUrl);
                OssResult ossResult = new OssResult();
                ossResult.setTaskId(uploadInfo.getTaskId());
                ossResult.setLocalUrl(uploadInfo.getLocalPath());
                ossResult.setOssObjectKey(put.getObjectKey());
                ossResult.setCompleteResultUrl(updateUrl);
                if (uploadStateListener != null) {
                    uploadStateListener.onUploadSuccess(ossResult);
                }

            } catch (ClientException e) {
                // 本地异常如网络异常等
                e.printStackTrace();
                // With no state listener, a client failure is only printed.
                if (uploadStateListener == null) {
                    return;
                }
                OssResult ossResult = new OssResult();
                ossResult.setTaskId(uploadInfo.getTaskId());
                ossResult.setLocalUrl(uploadInfo.getLocalPath());
                ossResult.setCompleteResultUrl(uploadInfo.getNetUrl());
                String errorMsg = e.getMessage();
                uploadStateListener.onUploadError(ossResult, errorMsg);
            } catch (ServiceException e) {
                // 服务异常
                if (e.getMessage() != null) {
                    XLog.e(TAG, e.getMessage());
                }
                if (uploadStateListener == null) {
                    return;
                }
                OssResult ossResult = new OssResult();
                ossResult.setTaskId(uploadInfo.getTaskId());
                ossResult.setLocalUrl(uploadInfo.getLocalPath());
                ossResult.setCompleteResultUrl(uploadInfo.getNetUrl());
                // Joins the raw service message and the exception message with "|".
                String errorMsg = e.getRawMessage() + "|" + e.getMessage();
                uploadStateListener.onUploadError(ossResult, errorMsg);
            }
        }).start();
        // The worker is already running, so a fast upload may report success before this uploading
        // call.
        if (uploadStateListener != null) {
            uploadStateListener.onUploadIng();
        }
    }
}
