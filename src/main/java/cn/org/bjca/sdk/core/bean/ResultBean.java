/*
 * Result handed back to callers as a status and message, with optional lists of succeeded and
 * failed unique ids and a stamp picture. The no-argument constructor leaves every field null until
 * the setters run.
 */
package cn.org.bjca.sdk.core.bean;

import java.util.List;

import cn.org.bjca.sdk.core.inner.bean.BaseBean;

/**
 * 接口返回结果：status 为 "0" 表示成功。
 */
public class ResultBean extends BaseBean {
    private String status;
    private String message;
    /**
     * The unique-id lists and the stamp picture have setters only, so nothing in this class reads
     * them back.
     */
    private List<String> uniqueIds;
    private List<String> failUniqueIds;
    /**
     * StampModel puts the saved base64 stamp image here on a successful save.
     */
    private String stampPic;

    public ResultBean() {
    }

    public ResultBean(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUniqueIds(List<String> uniqueIds) {
        this.uniqueIds = uniqueIds;
    }

    public void setFailUniqueIds(List<String> failUniqueIds) {
        this.failUniqueIds = failUniqueIds;
    }

    public void setStampPic(String stampPic) {
        this.stampPic = stampPic;
    }
}
