/*
 * Keeps a priority-ordered set of message actions: copy, delete and revoke, plus any the caller
 * supplies. For one chat message it returns the actions whose filter does not hide them.
 * initDefaults and setOperatingInfos both feed updateWrappers, which adds wrappers to a TreeSet
 * ordered by priority. getOperatingInfos then walks that set in ascending priority, stamps the
 * message onto each info it keeps, and caches the list for getOperatingInfoList. The info objects
 * are shared between calls, so deleteMessage and revokeMessage act on the message from the most
 * recent getOperatingInfos call that kept that info.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.protocol.operating;

import android.view.View;
import android.widget.Toast;

import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.WMIMKit;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.WMIMCustomMessageManager;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state.MessageSendState;
import com.ixsavan.wemay.lib.wmim_kit.message.DeleteMessageHelper;
import com.ixsavan.wemay.lib.wmim_kit.message.RevokeTaskFacet;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.utils.AccountUtils;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;
import com.blankj.utilcode.util.ClipboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * <pre>
 *   <b> desc: </b> 消息操作 管理  .
 *   <b> e.g.: </b>
 *   ......
 * </pre>
 */
@SuppressWarnings("unused")
public enum WMIMMessageOperatingManager {

    INSTANCE;

    public static final String TAG = "WMIMMessageOperatingManager";
    public static final boolean DEBUG = false;

    /**
     * Result of the last getOperatingInfos call; it stays null until that method has run once.
     */
    private List<MessageOperatingInfo> mMessageOperatingInfoOutList;

    /**
     * The copy action has the lowest priority of the three defaults, so it sorts first in the
     * TreeSet.
     */
    private final MessageOperatingInfoWrapper MSG_COPY = new MessageOperatingInfoWrapper(new MessageOperatingInfo() {
        {
            title = WMIMKit.getContext().getString(R.string.message_copy);
            // Returns true to hide the item, so copy is offered only for text and face messages.
            // If reading the type throws, result stays true and copy is hidden.
            filter = (info, rawMessage) -> {
                boolean result = true;
                try {
                    // 文本/自定义表情 类型消息
                    int type = rawMessage.getSourceMessage().getMessage().getElemType();
                    if (WMMessage.WM_ELEM_TYPE_TEXT == type || WMMessage.WM_ELEM_TYPE_FACE == type) {
                        result = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            };
            // Text messages copy their text. Face messages copy their raw face bytes, decoded with
            // the platform default charset. Other types copy nothing.
            action = (v, operatingInfo) -> {
                try {
                    // 文本/自定义表情 类型消息
                    int type = operatingInfo.rawMessage.getSourceMessage().getMessage().getElemType();
                    if (WMMessage.WM_ELEM_TYPE_TEXT == type) {
                        ClipboardUtils.copyText(operatingInfo.rawMessage.getSourceMessage().getMessage().getTextElem().getText());
                    } else if (WMMessage.WM_ELEM_TYPE_FACE == type) {
                        // 自定义表情
                        byte[] data = operatingInfo.rawMessage.getSourceMessage().getMessage().getFaceElem().getData();
                        ClipboardUtils.copyText(new String(data));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The toast appears on every call, even when the type was neither text nor face or
                // the copy threw.
                Toast.makeText(WMIMKit.getContext(), R.string.text_clipped_tips, Toast.LENGTH_SHORT).show();
            };
            // Equals -2^30. The default priorities are -2^30, 0 and 2^30-1, so compareTo's
            // subtraction of any two of them stays within int range; the widest gap, -2147483647,
            // still fits.
            priority = -1073741824;
        }
    }) {
        {
            custom = false;
        }
    };
    private final MessageOperatingInfoWrapper MSG_DELETE = new MessageOperatingInfoWrapper(new MessageOperatingInfo() {
        {
            title = WMIMKit.getContext().getString(R.string.message_delete);
            // Messages sent by others are always hidden. For the current account's own messages,
            // delete is hidden exactly when WMIMCustomMessageManager.filterMessage returns true.
            filter = (info, rawMessage) -> {
                boolean result = true;
                try {
                    if (AccountUtils.isSelf(rawMessage.getSourceMessage().getMessage().getSender())) {  // 消息拥有者 为 当前账号
                        result = WMIMCustomMessageManager.INSTANCE.filterMessage(rawMessage.getSourceMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            };
            // Deletes whatever rawMessage getOperatingInfos last stored on this shared info.
            action = (v, operatingInfo) -> {
                try {
                    operatingInfo.deleteMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
            // Priority 0 places delete between copy and revoke; any custom info with priority 0
            // collides with it in the set.
            priority = 0;
        }
    }) {
        {
            custom = false;
        }
    };
    private final MessageOperatingInfoWrapper MSG_REVOKE = new MessageOperatingInfoWrapper(new MessageOperatingInfo() {
        {
            title = WMIMKit.getContext().getString(R.string.message_revoke);
            // Revoke stays hidden unless every check passes: the message is our own, revoke is
            // enabled for the sender, filterMessage returns false, the send state is SUCCESS, and
            // the time limit has not passed.
            filter = (info, rawMessage) -> {
                boolean result = true;
                try {
                    // 我方发出的
                    if (!rawMessage.isFromOthers()) {
                        String ownerId = rawMessage.getSourceMessage().getMessage().getSender();
                        if (AccountUtils.isRevokeEnabled(ownerId)) {
                            // 非自定义消息
                            if (!WMIMCustomMessageManager.INSTANCE.filterMessage(rawMessage.getSourceMessage())) {
                                if (MessageSendState.SUCCESS == rawMessage.getSendState()) {
                                    // 发送时间超过可撤回时限(秒) 则不可撤回
                                    long sendTimestamp = rawMessage.getSourceMessage().getMessage().getTimestamp();
                                    // The timestamp is compared with seconds, so it is read as
                                    // seconds. With timestamp 1000 and limit 120: at now=1100,
                                    // 1120<1100 is false, so revoke shows; at now=1200 it is true,
                                    // so revoke is hidden.
                                    result = (sendTimestamp + AccountUtils.getRevokeTimeLimit(ownerId)) < (System.currentTimeMillis() / 1000);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            };
            action = (v, operatingInfo) -> {
                try {
                    operatingInfo.revokeMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
            // Equals 2^30-1, the highest default, so revoke sorts last.
            priority = 1073741823;
        }
    }) {
        {
            custom = false;
        }
    };

    // 优先级排序
    private final Set<MessageOperatingInfoWrapper> mMessageOperatingInfoWrapperList = new TreeSet<>();

    /**
     * 获取消息操作列表
     *
     * @param rawMessage 消息
     * @return 此消息 可操作 项
     */
    public List<MessageOperatingInfo> getOperatingInfos(RawMessage rawMessage) {
        // A fresh list is built on each call, so the list returned earlier is not changed.
        List<MessageOperatingInfo> messageOperatingInfoList = new ArrayList<>();
        for (MessageOperatingInfoWrapper wrapper : mMessageOperatingInfoWrapperList) {
            MessageOperatingInfo info = wrapper.info;
            // A true result from the filter means hide this action. Each info therefore needs a
            // non-null filter, or matchesFilter throws a NullPointerException.
            if (info.matchesFilter(rawMessage, info.filter)) {
                continue;
            }
            // 记录当前消息
            info.rawMessage = rawMessage;
            messageOperatingInfoList.add(info);
        }
        // Caches the list for getOperatingInfoList, which returns this same list object rather
        // than a copy.
        mMessageOperatingInfoOutList = messageOperatingInfoList;
        return messageOperatingInfoList;
    }

    /**
     * 获取子组件内 经过优先级排序的 当前可用操作列表
     *
     * @return The sequence of operations
     */
    public List<MessageOperatingInfo> getOperatingInfoList() {
        return mMessageOperatingInfoOutList;
    }

    /**
     * 初始化默认设置
     */
    public void initDefaults() {
        // Adding the defaults again has no effect, because the TreeSet already holds entries with
        // those priorities.
        updateWrappers(null, true);
    }

    /**
     * 添加自定义 并集
     *
     * @param ops 消息操作项   优先级 已在 属性内配置 即可
     */
    public void setOperatingInfos(List<MessageOperatingInfo> ops) {
        // A custom info whose priority matches an entry already in the set is dropped. Calling
        // initDefaults first therefore lets the defaults win ties with custom infos.
        updateWrappers(ops, false);
    }

    // 消息操作类
    private static class MessageOperatingInfoWrapper implements Comparable<MessageOperatingInfoWrapper> {

        /**
         * The same info object is shared with every list that getOperatingInfos returns.
         */
        MessageOperatingInfo info;
        // 是否为自定义 操作消息 项
        boolean custom;

        private MessageOperatingInfoWrapper(MessageOperatingInfo info) {
            this.info = info;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            MessageOperatingInfoWrapper that = (MessageOperatingInfoWrapper) o;
            // Equality and hashCode look only at priority; TreeSet membership goes through
            // compareTo instead.
            return info.priority == that.info.priority;
        }

        @Override
        public int hashCode() {
            return info.priority;
        }

        @Override
        public int compareTo(MessageOperatingInfoWrapper o) {
            // A negative result sorts the lower priority first, so iteration runs in ascending
            // priority.
            return this.info.priority - o.info.priority;
        }
    }

    /**
     * 消息操作管理
     *
     * @param addDefault 初始化是否 添加 默认操作
     * @param operatingInfos 自定义 操作列表
     */
    public void updateWrappers(List<MessageOperatingInfo> operatingInfos, boolean addDefault) {
        // Entries are only ever added here, never removed. A TreeSet add that compares 0 to an
        // existing wrapper keeps the existing one.
        if (addDefault) {
            mMessageOperatingInfoWrapperList.add(MSG_COPY);
            mMessageOperatingInfoWrapperList.add(MSG_DELETE);
            mMessageOperatingInfoWrapperList.add(MSG_REVOKE);
        }
        // add with custom configurations.
        if (null != operatingInfos) {
            // Each custom info is wrapped and flagged custom, then inserted by priority; one that
            // collides with an existing priority is silently skipped.
            for(MessageOperatingInfo messageOperatingInfo:operatingInfos){
                MessageOperatingInfoWrapper wrapper = new MessageOperatingInfoWrapper(messageOperatingInfo);
                wrapper.custom = true;
                mMessageOperatingInfoWrapperList.add(wrapper);
            }
        }
    }

    /**
     * Describes one action: its display data (title, icon), its priority, a filter that decides
     * whether it is hidden, an action to run, and the message it currently applies to.
     */
    public static class MessageOperatingInfo {
        /**
         * id
         */
        public String id;
        /**
         * 优先级.
         *
         * @note unique.
         */
        public int priority;
        /**
         * 标题
         */
        public String title;
        /**
         * 图标uri
         */
        public String iconUrl;
        /**
         * 图标资源id
         */
        public int iconResId;

        // info of current message
        public RawMessage rawMessage;

        public MessageOperatingInfo() {
        }

        public MessageAction action;
        public MessageFilter filter;

        /**
         * Needs rawMessage to have been set by getOperatingInfos first; while it is null, this
         * throws a NullPointerException.
         */
        public void deleteMessage() {
            DeleteMessageHelper.delete(rawMessage.getSourceMessage());
        }

        public void revokeMessage() {
            RevokeTaskFacet.dispatch(rawMessage.getSourceMessage());
        }

        /**
         * Delegates to the filter passed in, not necessarily this.filter, handing it this info and
         * the candidate message.
         */
        public boolean matchesFilter(RawMessage rawMessage, MessageFilter messageFilter) {
            return messageFilter.accept(this, rawMessage);
        }

        @Override
        public String toString() {
            return "MessageOperatingInfo{" +
                    "id='" + id + '\'' +
                    ", priority=" + priority +
                    ", title='" + title + '\'' +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", iconResId=" + iconResId +
                    ", rawMessage=" + rawMessage +
                    ", action=" + action +
                    ", filter=" + filter +
                    '}';
        }
    }

    /**
     * Run when the user picks the action; minor is the info already stamped with the message.
     */
    public interface MessageAction {
        /**
         * minor 为对应的消息
         *
         * @param v   view.
         * @param minor info of current message
         */
        void perform(View v, MessageOperatingInfo minor);
    }

    /**
     * The contract is inverted from the name: accept returning true removes the action from the
     * list.
     */
    public interface MessageFilter {
        /**
         * 过滤条件
         *
         * @param minor     info of current message
         * @param rawMessage 消息包装
         * @return true 表示过滤掉 (不可用)
         */
        boolean accept(MessageOperatingInfo minor, RawMessage rawMessage);
    }
}
