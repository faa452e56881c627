/*
 * Conversation flag values, 0 for none and 1 for all, with a marker annotation for int fields that
 * hold them.
 */
package com.ixsavan.wemay.lib.wmim_sdk.conversation;

public interface FlagConstants {
    int FLAG_NONE = 0x00000000;
    int FLAG_ALL = 0x00000001;

    @interface FlagMarker {}
}
