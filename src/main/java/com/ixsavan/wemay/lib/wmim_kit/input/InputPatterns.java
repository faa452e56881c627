package com.ixsavan.wemay.lib.wmim_kit.input;

import java.util.regex.Pattern;

/**
 * Patterns of the chat input: an @-mention being typed and a finished one in a message.
 */
public final class InputPatterns {

    /** "@" followed by a name, up to a space or the end. */
    public static final Pattern MENTION_PATTERN = Pattern.compile("@[^\\s@]+\\s?");
    /** An @-mention anywhere in a text. */
    public static final Pattern AT_PATTERN = Pattern.compile("@[^\\s@]+");

    private InputPatterns() {
    }
}
