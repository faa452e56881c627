package com.ixsavan.wemay.lib.wmim_kit.input;

import androidx.annotation.DrawableRes;

/**
 * One emoji of the face panel: its text in a message (e.g. [微笑]) and its picture.
 */
public class EmojiItem {

    private String text;
    @DrawableRes
    private int resId;

    public String getText() {
        return text;
    }

    public int getResId() {
        return resId;
    }

    /**
     * build returns the same instance each time, so builder calls made after build change items
     * already built.
     */
    public static class Builder {
        private final EmojiItem item = new EmojiItem();

        public Builder text(String text) {
            item.text = text;
            return this;
        }

        public Builder resId(@DrawableRes int resId) {
            item.resId = resId;
            return this;
        }

        public EmojiItem build() {
            return item;
        }
    }
}
