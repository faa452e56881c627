/*
 * Immutable value that describes one conversation by channel, type, target ID and page key. The
 * constructor is private, so instances come only from the nested Builder. equals and hashCode both
 * use all four fields, so two infos match only when every field matches, and they can serve as map
 * keys.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.conversation.info;

import java.io.Serializable;
import java.util.Objects;

/**
 * @desc: 会话信息
 */
public final class WMIMConversationInfo implements Serializable {

    private static final String TAG = "WMIMConversationInfo";
    private static final boolean DEBUG = false;

    /**
     * The fixed serial version keeps serialized instances readable after compatible changes to
     * this class.
     */
    private static final long serialVersionUID = -1455762570907389768L;

    /**
     * 业务页面标识KEY
     */
    private final String mPageKey;

    /**
     * 会话渠道
     */
    private final int mConversationChannel;

    /**
     * 会话类型
     */
    private final int mConversationType;

    /**
     * 业务ID
     */
    private final String mTargetID;


    public int getConversationChannel() {
        return mConversationChannel;
    }

    public int getConversationType() {
        return mConversationType;
    }

    public String getPageKey() {
        return mPageKey;
    }

    public String getTargetId() {
        return mTargetID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WMIMConversationInfo that = (WMIMConversationInfo) o;
        return mConversationChannel == that.mConversationChannel
                && mConversationType == that.mConversationType
                && Objects.equals(mTargetID, that.mTargetID)
                && Objects.equals(mPageKey, that.mPageKey);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null IDs and keys. It uses the same fields as equals, so equal
        // infos share a hash.
        return Objects.hash(mConversationChannel, mConversationType, mTargetID, mPageKey);
    }

    /**
     * Stores the builder's values without checking them, so a null target ID and page key are
     * allowed.
     */
    private WMIMConversationInfo(int conversationChannel, int conversationType, String targetId, String pageKey) {
        mConversationChannel = conversationChannel;
        mConversationType = conversationType;
        mTargetID = targetId;
        mPageKey = pageKey;
    }

    /**
     * Mutable and reusable builder. Each build() creates a new info from the current values, and
     * any field never set stays 0 for the ints or null for the strings.
     */
    public static final class Builder {

        private int conversationChannel;
        private int conversationType;
        private String targetId;
        private String pageKey;

        public Builder() {

        }

        public Builder setConversationChannel(int conversationChannel){
            this.conversationChannel = conversationChannel;
            return this;
        }

        public Builder setConversationType(int conversationType){
            this.conversationType = conversationType;
            return this;
        }

        public Builder setTargetId(String targetId){
            this.targetId = targetId;
            return this;
        }

        public Builder setPageKey(String pageKey){
            this.pageKey = pageKey;
            return this;
        }

        public WMIMConversationInfo build() {
            return new WMIMConversationInfo(conversationChannel, conversationType,
                    targetId, pageKey);
        }
    }
}
