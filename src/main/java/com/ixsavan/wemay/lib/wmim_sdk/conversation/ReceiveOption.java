/*
 * Gives the int codes for receiving a conversation's messages, with a source-only annotation
 * marking values that hold them.
 */
package com.ixsavan.wemay.lib.wmim_sdk.conversation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * How a conversation's messages are received.
 */
public interface ReceiveOption {
    int RECEIVE = 0;
    int NOT_RECEIVE = 1;
    int RECEIVE_NOT_NOTIFY = 2;

    @Retention(RetentionPolicy.SOURCE)
    @interface Mode {
    }
}
