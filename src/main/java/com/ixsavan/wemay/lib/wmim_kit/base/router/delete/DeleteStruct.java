/*
 * Describes one message to delete: callers read its type name and message, then call delete, which
 * reports the outcome through the callback.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.delete;

import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public interface DeleteStruct {

    /**
     * 消息类型
     * @return String
     */
    String getTypeName();

    /**
     * 获取待删除的消息
     * @return WMMessage?
     */
    WMMessage getMessage();

    void delete(ValueCallback2<WMMessage> callback);

}
