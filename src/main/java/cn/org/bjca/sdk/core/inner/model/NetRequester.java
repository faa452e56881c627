/*
 * One-method contract for sending string parameters to a URL with a result callback.
 */
package cn.org.bjca.sdk.core.inner.model;

import java.util.Map;

import cn.org.bjca.sdk.core.inner.listener.INet;

/**
 * 发出一次键值参数的请求。
 */
public interface NetRequester {
    void request(String url, Map<String, String> params, INet net);
}
