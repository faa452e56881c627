/*
 * Toggles the face panel based on the input's current mode, and returns the new mode for the
 * caller to keep.
 */
package com.ixsavan.wemay.lib.wmim_kit.input.handler;

import android.view.View;

/**
 * The face button: opens the face panel, or closes it back to the keyboard.
 */
public class FaceButtonHandler {

    private final InputChatConfig config;

    public FaceButtonHandler(InputChatConfig config) {
        this.config = config;
    }

    public int handle(View v, int mode) {
        if (mode == InputChatConfig.MODE_FACE) {
            config.listener.hideFacePanel();
            config.listener.showKeyboardInput();
            return InputChatConfig.MODE_KEYBOARD;
        }
        config.showTextInput(true);
        // Coming from the tool panel, that panel is hidden first so only the face panel shows.
        // Coming from voice, the line above has already restored the text field.
        if (mode == InputChatConfig.MODE_MORE) config.listener.hideMorePanel();
        config.listener.showFacePanel();
        return InputChatConfig.MODE_FACE;
    }
}
