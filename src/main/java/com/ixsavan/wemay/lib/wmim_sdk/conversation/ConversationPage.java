/*
 * One page of conversation results; it starts with an empty list, cursor 0 and hasMore false, and
 * all three fields are public and mutable.
 */
package com.ixsavan.wemay.lib.wmim_sdk.conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationPage {
    public List<Conversation> items = new ArrayList<>();
    public long cursor = 0;
    public boolean hasMore = false;
}
