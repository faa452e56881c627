/*
 * Generic server reply whose data type is chosen by the parser; NetManage fills it from the JSON
 * reply, or with an HTTP or local error status.
 */
package cn.org.bjca.sdk.core.inner.bean;

/**
 * 医网信服务端的应答：status（"0" 为成功）、message 和 data。
 */
public class NetBean<T> extends BaseBean {
    private String status;
    private String message;
    private T data;

    public NetBean() {
    }

    public NetBean(String status, String message) {
        this.status = status;
        this.message = message;
    }

    /** Whether the server answered success. */
    public boolean check() {
        // Comparing against the constant first makes a null status, as the no-argument constructor
        // leaves it, give false instead of throwing.
        return "0".equals(status);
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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
