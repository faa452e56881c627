/*
 * Holds the access id, key, token and endpoint for OSS, plus three KeyConfigValueCreator
 * instances. clone() makes a shallow copy in which the strings and creator objects are shared with
 * the original. OssUploadTask clones it at construction, so later setter calls on the caller's
 * instance do not change the task's copy.
 */
package com.renvitec.tools.upload.oss;

import androidx.annotation.NonNull;

public class OssConfig implements Cloneable{

    private String ossAccessId;         // 访问秘钥

    private String ossAccessKey;

    private String ossEndEndPoint;      // oss 终端节点 values eg. oss-cn-hangzhou.aliyuncs.com

    private String securityToken;
    /**
     *  创建 oss bucket
     */
    private KeyConfigValueCreator ossBucketNameValueCreator;
    private KeyConfigValueCreator ossEndPointValueCreator;
    private KeyConfigValueCreator ossObjectKeyValueCreator;

    @NonNull
    @Override
    protected Object clone() {
        // Because the class implements Cloneable, super.clone() does not throw, and the null
        // return path is not reached.
        OssConfig copy = null;
        try {
            copy = (OssConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    public String getOssAccessId() {
        return ossAccessId;
    }

    public String getOssAccessKey() {
        return ossAccessKey;
    }

    public KeyConfigValueCreator getOssBucketNameValueCreator() {
        return ossBucketNameValueCreator;
    }

    public String getOssEndEndPoint() {
        return ossEndEndPoint;
    }

    public KeyConfigValueCreator getOssEndPointValueCreator() {
        return ossEndPointValueCreator;
    }

    public KeyConfigValueCreator getOssObjectKeyValueCreator() {
        return ossObjectKeyValueCreator;
    }

    public String getSecurityToken() {
        return securityToken;
    }


    public void setOssAccessId(String ossAccessId) {
        this.ossAccessId = ossAccessId;
    }

    public void setOssAccessKey(String ossAccessKey) {
        this.ossAccessKey = ossAccessKey;
    }

    public void setOssBucketNameValueCreator(KeyConfigValueCreator ossBucketNameValueCreator) {
        this.ossBucketNameValueCreator = ossBucketNameValueCreator;
    }

    public void setOssEndEndPoint(String ossEndEndPoint) {
        this.ossEndEndPoint = ossEndEndPoint;
    }

    public void setOssEndPointValueCreator(KeyConfigValueCreator ossEndPointValueCreator) {
        this.ossEndPointValueCreator = ossEndPointValueCreator;
    }

    public void setOssObjectKeyValueCreator(KeyConfigValueCreator ossObjectKeyValueCreator) {
        this.ossObjectKeyValueCreator = ossObjectKeyValueCreator;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
