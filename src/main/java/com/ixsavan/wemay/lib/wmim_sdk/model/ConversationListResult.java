package com.ixsavan.wemay.lib.wmim_sdk.model;

import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the conversation list; pass nextCursor back for the next page until isFinished.
 */
public class ConversationListResult {
    /**
     * Never null unless reassigned, so an empty page is an empty list.
     */
    public List<WMConversation> conversations = new ArrayList<>();
    /**
     * 0 with isFinished false until the page is filled.
     */
    public long nextCursor;
    public boolean isFinished;
}
