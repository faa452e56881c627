/*
 * Wraps a replaceable ConversationInfo2 reference and forwards group id and IM type reads to it,
 * returning fallbacks while no info is set.
 */
package com.ixsavan.wemay.lib.wmim_sdk.conversion;

/**
 * @see ConversationInfo2
 * */
public class ConversationInfoHolder {

    private ConversationInfo2 info;

    public ConversationInfoHolder(ConversationInfo2 info) {
        this.info = info;
    }

    public ConversationInfo2 getInfo() {
        return info;
    }

    public String getGroupId() {
        if (info != null) {
            return info.getGroupId();
        }

        return null;
    }

    public int getImType() {
        if (info != null) {
            return info.getImType();
        }

        // With no info set, the IM type falls back to 0.
        return 0;
    }

    public void setInfo(ConversationInfo2 info) {
        this.info = info;
    }
}
