/*
 * Toggles the tool panel from the more button and returns the input mode that follows, so the
 * caller can track which panel is open.
 */
package com.ixsavan.wemay.lib.wmim_kit.input.handler;

import android.view.View;

/**
 * The more button: opens the tool panel, or closes it.
 */
public class MoreButtonHandler {

    private final InputChatConfig config;

    public MoreButtonHandler(InputChatConfig config) {
        this.config = config;
    }

    public int handle(View v, int mode) {
        if (mode == InputChatConfig.MODE_MORE) {
            config.listener.hideMorePanel();
            config.showTextInput(true);
            return InputChatConfig.MODE_KEYBOARD;
        }
        // Coming from the face panel, that panel is hidden first so the two never show together.
        if (mode == InputChatConfig.MODE_FACE) config.listener.hideFacePanel();
        config.listener.showMorePanel();
        return InputChatConfig.MODE_MORE;
    }
}
