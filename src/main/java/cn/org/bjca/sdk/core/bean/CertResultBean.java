/*
 * A ResultBean that adds nothing but a constructor setting the status and message.
 */
package cn.org.bjca.sdk.core.bean;

/**
 * 证书操作（下载、找回、更新、重置）的结果。
 */
public class CertResultBean extends ResultBean {

    public CertResultBean(String status, String message) {
        super(status, message);
    }
}
