package com.ixsavan.wemay.lib.wmim_kit.input.handler;

import android.view.View;

/**
 * The voice switch: from voice back to the keyboard, from anything else to the record button.
 */
public class VoiceButtonHandler {

    private final InputChatConfig config;

    public VoiceButtonHandler(InputChatConfig config) {
        this.config = config;
    }

    /**
     * Returns the new input mode.
     */
    public int handle(View v, int mode) {
        if (mode == InputChatConfig.MODE_VOICE) {
            config.showTextInput(true);
            config.listener.showKeyboardInput();
            return InputChatConfig.MODE_KEYBOARD;
        }
        // Any open panel closes before the record button takes the text field's place.
        if (mode == InputChatConfig.MODE_FACE) config.listener.hideFacePanel();
        if (mode == InputChatConfig.MODE_MORE) config.listener.hideMorePanel();
        config.showTextInput(false);
        return InputChatConfig.MODE_VOICE;
    }
}
