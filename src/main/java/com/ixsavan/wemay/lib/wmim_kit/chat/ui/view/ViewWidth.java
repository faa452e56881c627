/*
 * Holds maximum content widths for text, emoji and image bubbles, each derived from one base
 * width. initWidths must run before getWidth is read; until then every width is 0.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

import android.content.Context;

import com.ixsavan.wemay.lib.wmim_kit.utils.IntentUtils;

public enum ViewWidth {

    TEXT,
    EMOJI,
    IMAGE

    ;
    private static final String TAG = "ViewWidth";
    private static final boolean DEBUG = false;

    private int width;

    public static void initWidths(Context context, int width) {
        for (ViewWidth v : ViewWidth.values()) {
            float offset = 0;
            switch (v) {
                case TEXT:
                    offset = 24;
                    break;
                case EMOJI:
                    offset = 26;
                    break;
                case IMAGE:
                    offset = 0;
                    break;
            }
            // Each width is the base width minus a dp offset converted by dp2px. For example, if
            // 24dp converts to 72px, a base width of 1080 gives TEXT 1008, while IMAGE keeps 1080.
            v.width = width - IntentUtils.dp2px(context, offset);
        }
    }

    public int getWidth() {
        return width;
    }
}
