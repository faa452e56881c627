/*
 * Builds a fresh ConversationInfo for each SDK conversation, in input order, then overlays the
 * app-set fields from the row with the same conversation id currently held in the data source. The
 * data source is read at conversion time, so the overlay comes from whatever rows were last stored
 * there, such as those UpdateGate stored after the previous run. A null input gives an empty list.
 */
package com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline.impl;

import com.ixsavan.wemay.lib.wmim_kit.conversation.ConversationDataSource;
import com.ixsavan.wemay.lib.wmim_kit.conversation.base.ConversationInfo;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns SDK conversations into list rows; a row already shown keeps what the app added to it
 * (title, tags, status, extra) until a pipe changes it.
 */
public class ConversationConverter implements ConvertPipeline.Converter<List<WMConversation>, List<ConversationInfo>> {

    private final ConversationDataSource dataSource;

    public ConversationConverter(ConversationDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public List<ConversationInfo> convert(List<WMConversation> input) {
        // Indexes the rows now held by conversation id; if two share an id, the later one wins.
        Map<String, ConversationInfo> shown = new HashMap<>();
        for (ConversationInfo info : dataSource.getDataSource()) shown.put(info.getConversationId(), info);
        List<ConversationInfo> result = new ArrayList<>();
        if (input == null) return result;
        for (WMConversation conversation : input) {
            ConversationInfo info = new ConversationInfo();
            info.setId(conversation.getTargetId());
            info.setConversationId(conversation.getConversationId());
            info.setConversationType(conversation.getType());
            info.setTitle(conversation.getTargetName());
            info.setIconUrl(conversation.getFaceUrl());
            info.setTop(conversation.isTop());
            info.setUnRead(conversation.getUnreadCount());
            info.setLastMessage(conversation.getLastMessage());
            info.setLastMessageTime(conversation.getLastTime());
            info.setDraftText(conversation.getDraft());
            info.setWmConversation(conversation);
            ConversationInfo old = shown.get(info.getConversationId());
            if (old != null) {
                // A null title on the old row keeps the SDK name, while a set title replaces it;
                // the other app fields are copied even when null, so the old row's values carry
                // over.
                if (old.getTitle() != null) info.setTitle(old.getTitle());
                info.setTagTextLeft(old.getTagTextLeft());
                info.setTagTextRight(old.getTagTextRight());
                info.setConversationStatus(old.getConversationStatus());
                info.setConversationStatusTextViewStyle(old.getConversationStatusTextViewStyle());
                info.setConversationExtraInfo(old.getConversationExtraInfo());
            }
            result.add(info);
        }
        return result;
    }
}
