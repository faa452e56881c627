/*
 * Delivers a fetched sign id with content, or an error code and message.
 */
package cn.org.bjca.sdk.core.inner.listener;

public interface ISignGetId {
    void signIdGetSuccess(String signId, String content);

    void signIdGetFailure(String errorCode, String errorMsg);
}
