/*
 * Callbacks from the face panel for a tapped emoji and for its delete button.
 */
package com.ixsavan.wemay.lib.wmim_kit.input;

public interface EmojiSelectListener {
    void onEmojiSelected(EmojiItem emojiItem);

    void onDelete();
}
