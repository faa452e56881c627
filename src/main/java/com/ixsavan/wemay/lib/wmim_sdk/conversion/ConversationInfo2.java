/*
 * Common contract for conversation data: a group id, an IM type and a typed payload value.
 */
package com.ixsavan.wemay.lib.wmim_sdk.conversion;

/**
 * 会话数据公共接口
 */
public interface ConversationInfo2<T> {

    String getGroupId();
    int getImType();
    T getValue();

}
