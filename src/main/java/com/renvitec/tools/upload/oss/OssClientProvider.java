/*
 * Builds and caches OSS clients keyed by endpoint. newOssProvider() creates a main-thread Handler
 * from the first context it receives and returns a builder. Once the access id, key and endpoint
 * (and optionally the token) are set, provide() either reuses the cached client for that endpoint
 * with fresh STS credentials, or builds a new client, caches it and posts it to the Handler. The
 * map, sOssClient and the Handler are static, so every builder shares them.
 */
package com.renvitec.tools.upload.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.renvitec.tools.log.XLog;

import java.util.concurrent.ConcurrentHashMap;

public class OssClientProvider {

    /**
     * Keyed by endpoint only, so builders with the same endpoint but different access ids share
     * one client, whose credentials each provide() replaces.
     */
    private static ConcurrentHashMap<String, OSSClient> ossClientMap = new ConcurrentHashMap<>();
    /**
     * Holds the client most recently returned or delivered; it is written in provide() and again
     * on the main thread by the Handler.
     */
    static OSSClient sOssClient = null;
    static Handler         mainHanlder;

    public static SingletonOssProvider newOssProvider(final Context context) {
        // The first call's context must be non-null, since its main looper backs the Handler that
        // every later call reuses.
        if (mainHanlder == null){
            mainHanlder = new Handler(context.getMainLooper()) { //创建Handler，绑定到主线程
                @Override
                public void handleMessage(Message msg) {
                    // Message 1000 carries a newly built client to the main thread.
                    if (msg.what == 1000 && msg.obj != null) {
                        // Stores the same client that provide() already assigned before posting
                        // the message.
                        sOssClient = (OSSClient) msg.obj;
                        Log.i("OssClientProvider","sOssClient已经从子线程中返回了");
                    }
                }
            };
        }
            // Every call returns a fresh builder with no credentials; only the static map, client
            // and Handler carry over between builders.
            return new SingletonOssProvider(context);


    }

    public static class SingletonOssProvider {

        private String ossAccessId;
        private String ossAccessKey;
        private String securityToken;
        private String ossEndPoint;
        private Context context;

        public SingletonOssProvider(Context context) {
            this.context = context;
        }

        public String getOssAccessId() {
            return ossAccessId;
        }

        public String getOssAccessKey() {
            return ossAccessKey;
        }

        public String getOssEndPoint() {
            return ossEndPoint;
        }

        public SingletonOssProvider ossAccessId(String ossAccessId) {
            this.ossAccessId = ossAccessId;
            return this;
        }

        public SingletonOssProvider ossAccessKey(String ossAccessKey) {
            this.ossAccessKey = ossAccessKey;
            return this;
        }

        public SingletonOssProvider ossEndPoint(String ossEndPoint) {
            this.ossEndPoint = ossEndPoint;
            return this;
        }

        /**
         * The token is not checked in provide() and may stay null.
         */
        public SingletonOssProvider ossToken(String securityToken) {
            this.securityToken = securityToken;
            return this;
        }

        /**
         * Throws IllegalArgumentException if the access id, key or endpoint is null or empty; a
         * missing token does not throw.
         */
        public OSS provide() {

            if (ossClientMap == null) {
                ossClientMap = new ConcurrentHashMap<>();
            }
            if (TextUtils.isEmpty(ossAccessId) || TextUtils.isEmpty(ossAccessKey) || TextUtils.isEmpty(ossEndPoint)) {
                throw new IllegalArgumentException("ossAccessId or ossAccessKey or ossEndPoint is null!");
            }

            // On a cache hit, only the credentials are replaced, so a new token takes effect while
            // the timeouts and concurrency set at first creation stay as they were.
            if (ossClientMap.containsKey(ossEndPoint)) {
                sOssClient = ossClientMap.get(ossEndPoint);
                OSSStsTokenCredentialProvider credentialProvider =
                        new OSSStsTokenCredentialProvider(ossAccessId,
                                ossAccessKey,
                                securityToken);
                XLog.d("OssClientProvider", "oss 认证口令已更新!!");
                sOssClient.updateCredentialProvider(credentialProvider);
                return sOssClient;
            } else {
                OSSCredentialProvider credentialProvider =
                        new OSSStsTokenCredentialProvider(ossAccessId,
                                ossAccessKey,
                                securityToken);
                // Settings for a new client: 15-second connection and socket timeouts, at most 5
                // concurrent requests and 2 retries after an error.
                ClientConfiguration ossConf = new ClientConfiguration();
                ossConf.setConnectionTimeout(15 * 1000);//* @param connectionTimeout 链接超时时间
                ossConf.setSocketTimeout(15 * 1000);//* @param socketTimeout 传输超时时间
                ossConf.setMaxConcurrentRequest(5);// * @param maxConcurrentRequest 线程池最大线程数
                ossConf.setMaxErrorRetry(2);// * @param maxRetryTimes 最大重试次数
                // The client is built on the calling thread and stored in the map before it is
                // returned, so later calls for the same endpoint hit the cache.
                OSSClient client = new OSSClient(context,
                        getOssEndPoint(),
                        credentialProvider,
                        ossConf);
                ossClientMap.put(ossEndPoint, client);
                sOssClient = client;
                // what = 1000 matches the check in the Handler created by newOssProvider().
                Message message = Message.obtain();
                message.what = 1000;
                message.obj = client;
                mainHanlder.sendMessage(message);


                // The first call for an endpoint returns the newly built client.
                return client;
            }

        }

    }
}
