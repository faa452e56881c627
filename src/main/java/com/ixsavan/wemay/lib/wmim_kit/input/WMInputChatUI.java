/*
 * Abstract base of the chat input bar: it inflates layout_wm_input_ui into itself and keeps the
 * child views in fields for the subclass. Every constructor ends in the four-argument one, which
 * calls initViews, so the fields are filled before any subclass constructor body runs. The context
 * must be a FragmentActivity, because it is cast and kept as activity for fragment transactions.
 */
package com.ixsavan.wemay.lib.wmim_kit.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.audio.widget.AudioRecordButton;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.input.InputMethod;

public abstract class WMInputChatUI extends LinearLayout implements InputMethod {

    protected ImageView voiceSwitch, faceButton, moreButton;
    public WMEditText messageInput;
    protected Button sendButton;
    protected AudioRecordButton voiceRecordButton;
    /**
     * The container into which the subclass swaps the face and more panel fragments.
     */
    protected ViewGroup moreGroups;
    protected FragmentActivity activity;

    public WMInputChatUI(Context context) {
        this(context, null);
    }

    /**
     * Each id must exist in layout_wm_input_ui, or the matching field is left null.
     */
    private void initViews() {
        activity = (FragmentActivity) getContext();
        inflate(getContext(), R.layout.layout_wm_input_ui, this);

        moreGroups = findViewById(R.id.more_groups);
        messageInput = findViewById(R.id.chat_message_input);
        voiceSwitch = findViewById(R.id.voice_input_switch);
        faceButton = findViewById(R.id.face_btn);
        moreButton = findViewById(R.id.more_btn);
        voiceRecordButton = findViewById(R.id.chat_voice_input);
        sendButton = findViewById(R.id.send_btn);
    }

    public WMInputChatUI(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WMInputChatUI(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WMInputChatUI(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }
}
