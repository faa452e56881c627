package com.renvitec.tools.json.model;

/**
 * 标准h5结构体: the result handed back to a web page ({code, message, data}).
 */
public class StandardH5Ret<T> {

    public int code;
    public String message;
    public T data;

    /**
     * With this constructor, code is 0 and message and data are null.
     */
    public StandardH5Ret() {
    }

    public StandardH5Ret(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
