/*
 * Int codes for conversation types (the values skip 2 and 5), with a source-only Value annotation
 * marking ints that hold them.
 */
package com.ixsavan.wemay.lib.wmim_sdk.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Conversation (chat) types of the SDK.
 */
public interface ChatType {
    int PRIVATE = 1;
    int GROUP = 3;
    int CHATROOM = 4;
    int SYSTEM = 6;

    @Retention(RetentionPolicy.SOURCE)
    @interface Value {
    }
}
