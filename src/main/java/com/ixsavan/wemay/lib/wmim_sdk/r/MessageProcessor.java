package com.ixsavan.wemay.lib.wmim_sdk.r;

import com.ixsavan.wemay.lib.wmim_sdk.l.BaseConversation;

/**
 * 处理器
 */
public interface MessageProcessor extends ProcessorBase {

    /**
     * 处理消息
     *
     * @param message  需要被处理的消息
     * @param whichDir 方向
     * @return 处理完成的消息
     */
    BaseConversation process(BaseConversation message, @com.ixsavan.wemay.lib.wmim_sdk.type.DirectionType.Direction int whichDir);

}
