/*
 * Holds the chat input's views and the InputActionsListener that the button handlers use to switch
 * modes, all filled in through Builder. showTextInput swaps the text field and the record button,
 * and skips either view if it was left unset.
 */
package com.ixsavan.wemay.lib.wmim_kit.input.handler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.ixsavan.wemay.lib.wmim_kit.audio.widget.AudioRecordButton;
import com.ixsavan.wemay.lib.wmim_kit.input.WMEditText;

/**
 * The views of the chat input the button handlers switch, and who shows the panels.
 * Modes: 0 keyboard, 1 voice, 2 face panel, 3 tool panel.
 */
public class InputChatConfig {
    /**
     * These are the mode values that the handle methods of FaceButtonHandler and
     * VoiceButtonHandler take and return.
     */
    public static final int MODE_KEYBOARD = 0;
    public static final int MODE_VOICE = 1;
    public static final int MODE_FACE = 2;
    public static final int MODE_MORE = 3;

    /**
     * The fields are package-private so the handlers in this package read them directly. Any field
     * stays null if the Builder never set it.
     */
    AudioRecordButton voiceRecordButton;
    ImageView voiceSwitch;
    ImageView faceButton;
    WMEditText messageInput;
    ViewGroup moreGroups;
    ImageView moreButton;
    Button sendButton;
    InputActionsListener listener;

    /** Shows the text field (and hides the record button), or the other way round. */
    void showTextInput(boolean text) {
        // Each view is checked for null on its own, so a config lacking one of the two views still
        // toggles the other.
        if (messageInput != null) messageInput.setVisibility(text ? View.VISIBLE : View.GONE);
        if (voiceRecordButton != null) voiceRecordButton.setVisibility(text ? View.GONE : View.VISIBLE);
    }

    public static class Builder {
        private final InputChatConfig config = new InputChatConfig();

        public Builder voiceRecordButton(AudioRecordButton view) {
            config.voiceRecordButton = view;
            return this;
        }

        public Builder voiceSwitch(ImageView view) {
            config.voiceSwitch = view;
            return this;
        }

        public Builder faceButton(ImageView view) {
            config.faceButton = view;
            return this;
        }

        public Builder messageInput(WMEditText view) {
            config.messageInput = view;
            return this;
        }

        public Builder moreGroups(ViewGroup view) {
            config.moreGroups = view;
            return this;
        }

        public Builder moreButton(ImageView view) {
            config.moreButton = view;
            return this;
        }

        public Builder sendButton(Button view) {
            config.sendButton = view;
            return this;
        }

        public Builder listener(InputActionsListener listener) {
            config.listener = listener;
            return this;
        }

        /**
         * Returns the same instance every time, so later Builder calls still change a config
         * already built.
         */
        public InputChatConfig build() {
            return config;
        }
    }
}
