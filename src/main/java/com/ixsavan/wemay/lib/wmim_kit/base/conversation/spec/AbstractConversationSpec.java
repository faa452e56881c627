/*
 * Base for conversation specs that puts each new instance into the shared registry under its type.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.conversation.spec;

public abstract class AbstractConversationSpec implements ConversationSpec {

    private static final String TAG = "WMIMAbstractConversationSpec";
    private static final boolean DEBUG = false;

    protected abstract int getConversationType();

    public AbstractConversationSpec() {
        // Runs before subclass fields are set, so getConversationType must not read them. An
        // instance of the same type replaces the earlier one.
        REGISTRY.put(getConversationType(), this);
    }
}
