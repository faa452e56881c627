/*
 * Base for message specs. Constructing one registers it in REGISTRY under getType(), and configure
 * applies send state and routing to a raw message before a subclass wraps it.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state.MessageSendState;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

/**
 * desc: 消息体协议抽象
 */
public abstract class AbstractMessageSpec implements MessageSpec {

    private static final String tag = "WMIMAbstractMessageSpec";

    private static final boolean debug = false;

    /**
     * Registration happens only here. A later instance with the same type replaces the earlier
     * entry.
     */
    public AbstractMessageSpec() {
        // 注册消息协议
        REGISTRY.put(getType(), this);
    }

    /**
     * 配置发送状态与路由参数
     */
    protected RawMessage configure(RawMessage origin, MessageSendState sendState, SendStruct sendStruct, RevokeStruct revokeStruct) {
        // Subclasses cast this result back to their own raw type.
        return origin.withSendState(sendState)
                .withRouter(sendStruct)
                .withRouteOptions(revokeStruct);
    }

    protected abstract int getType();
}
