/*
 * Uploads files through an OSS client built from one set of temporary STS credentials held in an
 * OssEntity. init must run before upload, because upload uses the client that init creates.
 * isTokenValid is false until init has run and again once the entity's expiration has passed.
 * upload sends the request asynchronously, passes progress on, and on success reports a URL built
 * from the bucket and key. Failures are reduced to one message string.
 */
package com.renvitec.doctor.utils.file;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.Utils;
import com.renvitec.doctor.mvvm.vm.entitys.OssEntity;

/**
 * Uploads local files to OSS with the STS grant of an OssEntity; the grant is good until its
 * expiration (epoch milliseconds).
 */
public class OssServiceUtils {

    /** Reports one upload; called on the OSS SDK's threads. */
    public interface UploadListener {
        void onSuccess(String path);

        void onProgress(long current, long total);

        void onFailure(String errMsg);
    }

    /**
     * The grant is fixed for the object's lifetime. Calling init again rebuilds the client with
     * the same credentials, so a fresh grant needs a new OssServiceUtils.
     */
    private final OssEntity ossEntity;
    private OSS oss;

    public OssServiceUtils(OssEntity ossEntity) {
        this.ossEntity = ossEntity;
    }

    public void init() {
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(
                ossEntity.getAccessKeyId(), ossEntity.getAccessKeySecret(), ossEntity.getSecurityToken());
        // The client takes the application context from Utils, so it holds no activity.
        oss = new OSSClient(Utils.getApp(), ossEntity.getOssEndPoint(), provider);
    }

    public boolean isTokenValid() {
        // For example, an expiration one second before now gives false even with a client present.
        return oss != null && ossEntity.getExpiration() > System.currentTimeMillis();
    }

    /** Puts localPath under objectKey; on success the listener gets the object's URL. */
    public OSSAsyncTask<PutObjectResult> upload(String objectKey, String localPath, UploadListener listener) {
        PutObjectRequest request = new PutObjectRequest(ossEntity.getBucketName(), objectKey, localPath);
        // current and total are byte counts of the upload so far.
        request.setProgressCallback((req, current, total) -> listener.onProgress(current, total));
        return oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                // The URL is built from bucket and key alone, and it is the object's public
                // address, with no signature added.
                listener.onSuccess(oss.presignPublicObjectURL(ossEntity.getBucketName(), objectKey));
            }

            @Override
            public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                // The service error comes first because it carries the server's raw message. If it
                // is null, the client exception is used, and if both are null, fixed text is used.
                String msg = serviceException != null ? serviceException.getRawMessage()
                        : clientException != null ? clientException.getMessage() : "upload failed";
                listener.onFailure(msg);
            }
        });
    }
}
