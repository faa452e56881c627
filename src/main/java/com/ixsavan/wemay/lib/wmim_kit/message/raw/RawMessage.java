/*
 * The base holder that pairs a display message with its source message, together with routing
 * data, extras, send state, list position and a key and value used to tell messages apart. The
 * owner context is fixed at construction. Everything else can be replaced, either field by field
 * through the setters and chainable with methods, or as a group through init and updateMessages.
 * copyWith uses Object.clone, which is shallow: the copy shares owner, router, route options,
 * extras, adapter and parent with the original, but gets its own key, value and messages.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.raw;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state.MessageSendState;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

import java.util.Map;

public abstract class RawMessage implements Cloneable, Clickable, Bindable {
    private static final String  TAG   = "RawMessage";
    private static final boolean DEBUG = false;

    /**
     * 消息message
     */
    private WMMessage message;

    /**
     * 消息message 源
     */
    private WMMessage sourceMessage;

    /**
     * 消息自定义部分
     */
    private RevokeStruct routeOptions;

    private Map<String, Object> extras;

    private RawMessage parent;

    /**
     * 消息跳转属性
     */
    private SendStruct router;

    private final MessageContext owner;

    /**
     * 消息发送状态
     */
    private MessageSendState     sendState = MessageSendState.SUCCESS;
    /**
     * 消息当前的显示位置
     */
    private int                  position;
    /**
     * {@link #key} 对应的值
     */
    private String               value;
    /**
     * 消息的唯一key
     */
    private String               key;
    /**
     * 适配器数据操作接口，用于操作全量的 message 数据列表
     */
    private MessageListDataOperator adapter;


    /**
     * @param message       消息
     * @param sourceMessage 消息源
     */
    public RawMessage(WMMessage message, WMMessage sourceMessage) {
        // Leaves owner null, so isFromOthers on such an instance always ends in a caught exception
        // and returns false.
        this(null, null, null, message, sourceMessage);
    }

    /**
     * @param owner         当上下文所属 {@link MessageContext}
     * @param router        针对于router 跳转规则的支持{@link SendStruct}
     * @param routeOptions  针对于自定义实体内容参考{@link RevokeStruct}
     * @param message       消息
     * @param sourceMessage 消息源
     */
    public RawMessage(MessageContext owner, SendStruct router, RevokeStruct routeOptions, WMMessage message, WMMessage sourceMessage) {
        // Key and value start as null until init or copyWith sets them.
        this(owner, router, routeOptions, null, null, message, sourceMessage);
    }

    /**
     * @param owner         当上下文所属 {@link MessageContext}
     * @param router        针对于router 跳转规则的支持{@link SendStruct}
     * @param routeOptions  针对于自定义实体内容参考{@link RevokeStruct}
     * @param key           唯一key
     * @param value         {@link  #key} 的值
     * @param message       消息
     * @param sourceMessage 消息源
     */
    public RawMessage(MessageContext owner, SendStruct router, RevokeStruct routeOptions, String key, String value, WMMessage message, WMMessage sourceMessage) {
        this.owner = owner;
        this.router = router;
        this.routeOptions = routeOptions;
        init(key, value, message, sourceMessage);
    }


    /**
     * 更新里面的数据
     *
     * @param target  替换 msg
     * @param sources 替换 sourceMsg
     */
    public void updateMessages(WMMessage target, WMMessage sources) {
        // Unlike init, this keeps the existing key and value.
        this.message = target;
        this.sourceMessage = sources;
    }

    /**
     * 克隆新对象 */
    @Override
    protected RawMessage clone() {
        RawMessage copy = null;
        try {
            // Succeeds because the class implements Cloneable. Position, send state and adapter
            // are copied as they are, and the extras map is shared rather than duplicated.
            copy = (RawMessage) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return copy;
    }

    /**
     * 克隆一个新的对象，并替换其数据
     */
    public RawMessage copyWith(String key, String value, WMMessage target, WMMessage sources) {
        RawMessage newRow = clone();
        // Guards against the null that clone returns on failure.
        if (newRow != null) {
            newRow.init(key, value, target, sources);
        }
        return newRow;
    }

    /**
     * @return 扩展参数
     */
    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * @return 当前上下文
     */
    public MessageContext getOwner() {
        return owner;
    }

    /**
     * @return 消息适配器对象{@link MessageListDataOperator}
     */
    public MessageListDataOperator getAdapter() {
        return adapter;
    }

    /**
     * @return 消息发送状态，默认{@link MessageSendState#SUCCESS}
     */
    public MessageSendState getSendState() {
        return sendState;
    }

    /**
     * @return 返回消息唯一id
     */
    public String getMsgId() {
        // Reads the ID from the display message, not the source message, and returns an empty
        // string when there is no message.
        return message != null ? message.getMessage().getMsgID() : "";
    }

    /**
     * @return 消息自定义部分
     */
    public RevokeStruct getRouteOptions() {
        return routeOptions;
    }

    /**
     * @return 获取当前消息跳转属性
     */
    public SendStruct getRouter() {
        return router;
    }

    /**
     * @return 获取消息
     */
    public WMMessage getMessage() {
        return message;
    }

    /**
     * @return 消息所在列表中的位置
     */
    public int getPosition() {
        return position;
    }

    /**
     * @return {@link #key} 对应的值
     */
    public String getValue() {
        return value;
    }

    /**
     * 获取key，用于区分消息
     *
     * @return 唯一key
     */
    public String getKey() {
        return key;
    }

    /**
     * @return 返回父类
     */
    public RawMessage getParent() {
        return parent;
    }

    /**
     * @return 消息源
     */
    public WMMessage getSourceMessage() {
        return sourceMessage;
    }

    /**
     * 判断是否非自己发出的消息
     *
     * @return true：非自己发的消息，false：自己发的消息或判断出错
     */
    public boolean isFromOthers() {
        boolean success = false;
        try {
            // Resolves the current user's ID for this conversation's channel and compares it with
            // the source message's sender. Any null along the chain is caught and yields false.
            // For example, sender "a" with current user "b" gives true; a null sender gives false.
            int currentConversationTypeCargo = owner.getConversationInfo().getConversationChannel();
            String currentConversationSelf = BaseManager.getInstance().getUserId(currentConversationTypeCargo);
            String sender = sourceMessage.getMessage().getSender();
            success = sender != null && !sender.equals(currentConversationSelf);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }


    /**
     * 扩展属性注入
     *
     * @param extras 扩展属性
     */
    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    /**
     * 适配器设置
     *
     * @param dataOperator {@link MessageListDataOperator}
     */
    public void setAdapter(MessageListDataOperator dataOperator) {
        this.adapter = dataOperator;
    }


    /**
     * 初始化
     */
    public void init(String key, String value, WMMessage message, WMMessage sourceMessage) {
        this.key = key;
        this.value = value;
        this.message = message;
        this.sourceMessage = sourceMessage;
    }

    /**
     * 发送状态
     */
    public RawMessage withSendState(MessageSendState sendState) {
        // Returns this, so calls can be chained, as in withSendState(state).withRouter(router).
        this.sendState = sendState;
        return this;
    }

    /**
     * 消息自定义部分
     */
    public RawMessage withRouteOptions(RevokeStruct routeOptions) {
        this.routeOptions = routeOptions;
        return this;
    }

    /**
     * 跳转属性
     */
    public RawMessage withRouter(SendStruct router) {
        this.router = router;
        return this;
    }


    public void setPosition(int p) {
        this.position = p;
    }

    public void setParent(RawMessage parent) {
        this.parent = parent;
    }

    @Override
    public void onBind() {
    }

    @Override
    public void onClick() {
    }
}
