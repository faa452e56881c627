package com.ixsavan.wemay.lib.wmim_kit.constant;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Kinds of message rows. The value's top byte is the kind; a custom row puts its CustomUI view
 * type in the low 24 bits, so value & 0xff000000 gives the kind back.
 */
public enum MessageType {
    MSG_UNKNOWN(0x01000000),
    MSG_SPARE(0x02000000),
    MSG_TIPS(0x03000000),
    MSG_TEXT(0x04000000),
    MSG_TEXT_RIGHT(0x05000000),
    MSG_IMAGE(0x06000000),
    MSG_IMAGE_RIGHT(0x07000000),
    MSG_PHONIC(0x08000000),
    MSG_PHONIC_RIGHT(0x09000000),
    MSG_EMOJI(0x0A000000),
    MSG_EMOJI_RIGHT(0x0B000000),
    MSG_CUSTOM(0x0C000000),
    MSG_CUSTOM_RIGHT(0x0D000000);

    /** Rows of one kind a list keeps for reuse. */
    private static final int POOL_SIZE = 20;

    private final int value;

    MessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The kind of a value (its top byte); MSG_UNKNOWN when no kind has it. */
    public static MessageType fromValue(int value) {
        // For example, a custom row value 0x0C000005 masks to 0x0C000000, which is MSG_CUSTOM.
        int kind = value & 0xff000000;
        for (MessageType type : values()) {
            if (type.value == kind) return type;
        }
        return MSG_UNKNOWN;
    }

    /** Lets the list keep more rows of each kind for reuse than the default. */
    public static void bind(RecyclerView recyclerView) {
        RecyclerView.RecycledViewPool pool = recyclerView.getRecycledViewPool();
        // Only the bare kind values get this pool size. A custom row's combined value is a view
        // type of its own and keeps the default size.
        for (MessageType type : values()) pool.setMaxRecycledViews(type.value, POOL_SIZE);
    }
}
