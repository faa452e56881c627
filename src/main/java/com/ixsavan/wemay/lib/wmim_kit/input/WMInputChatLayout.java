/*
 * Drives the chat input bar: text entry, voice switch, emoji face panel, more-actions panel and
 * send. onClick passes the voice, face and more buttons to handler objects built from one shared
 * InputChatConfig, and each handler returns the new mode, which send and onFragmentResumed read.
 * Both panels are fragments swapped into the more_groups container. After a panel or the keyboard
 * is shown, the external InputHandler is called 200 ms later. Mentions are recorded as
 * nickname-to-username pairs when inserted, and are turned into a username list at send time.
 */
package com.ixsavan.wemay.lib.wmim_kit.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.input.handler.FaceButtonHandler;
import com.ixsavan.wemay.lib.wmim_kit.input.handler.InputActionsListener;
import com.ixsavan.wemay.lib.wmim_kit.input.handler.InputChatConfig;
import com.ixsavan.wemay.lib.wmim_kit.input.handler.MoreButtonHandler;
import com.ixsavan.wemay.lib.wmim_kit.input.handler.VoiceButtonHandler;
import com.ixsavan.wemay.lib.wmim_kit.utils.AccountUtils;
import com.ixsavan.wemay.lib.wmim_kit.utils.SendMessageUtils;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WMInputChatLayout extends WMInputChatUI implements View.OnClickListener, TextWatcher, EmojiSelectListener, InputActionsListener {
    /**
     * Nickname to username for each mention inserted since the last send; collectMentions empties
     * it.
     */
    private Map<String, String> mentions = new HashMap<>();
    /**
     * Reused buffer holding the text of the latest mention: the nickname followed by one space.
     */
    private StringBuilder mentionText = new StringBuilder();
    /**
     * Actions from addMention and setMentions. They are copied into moreActions only when the more
     * panel is first created.
     */
    private List<MentionItem> pendingActions;
    private InputHandler inputHandler;
    private List<MentionItem> moreActions;
    private FragmentManager fragmentManager;
    private WMInputFaceFragment faceFragment;
    private WMInputMoreFragment moreFragment;
    /**
     * Built on the first click and reused for every later one.
     */
    private InputChatConfig chatHandler;
    /**
     * Copy of the input text, refreshed in afterTextChanged and emptied after a send.
     */
    private StringBuilder editorText = new StringBuilder();
    // 0: keyboard, 2: face panel, 3: more panel
    private int mode = 0;

    /**
     * Runs 200 ms after showMorePanel. inputHandler is non-null here because showMorePanel returns
     * before posting when it is null.
     */
    private void onMorePanelShown() {
        inputHandler.hideKeyboard();
    }

    private void onInputShown() {
        inputHandler.hideKeyboard();
    }

    private void showKeyboard(InputMethodManager imm) {
        imm.showSoftInput(messageInput, 0);
    }

    /**
     * Posts showSoftInput 100 ms later. With no context or no input service it does nothing.
     */
    private void showKeyboardDelayed() {
        Context context = getContext();
        InputMethodManager imm = context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        postDelayed(() -> showKeyboard(imm), 100);
    }

    /**
     * Maps nicknames to usernames, dropping any nickname not recorded. Null or empty input returns
     * null and leaves the map alone. For example, with {Ann→u1, Bob→u2} and users [Ann, Cy], the
     * result is [u1], and the map is then emptied.
     */
    private List<String> collectMentions(List<String> users) {
        if (users == null || users.isEmpty()) {
            return null;
        }

        List<String> mentionUsers = new ArrayList<>();
        for (String user : users) {
            if (mentions.containsKey(user)) {
                mentionUsers.add(mentions.get(user));
            }
        }
        mentions.clear();
        return mentionUsers;
    }

    /**
     * Runs after the superclass constructor has inflated the layout and filled the view fields, so
     * the listeners can be attached here. getContext must be a FragmentActivity, because of the
     * casts below.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        moreActions = new ArrayList<>();
        pendingActions = new ArrayList<>();
        faceButton.setOnClickListener(this);
        voiceSwitch.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        messageInput.addTextChangedListener(this);
        messageInput.setOnClickListener(this);
        // A touch first resets the bar to keyboard mode, and then the normal click still fires.
        messageInput.setOnTouchListener((v, event) -> onInputTouched(v, event));

        if (AccountUtils.isSupported(AccountUtils.getAccount())) {
            // The input gets the mentions map only when AccountUtils.isSupported is true for the
            // current account.
            messageInput.setAtUserInfo(mentions);
        }

        // This is the same activity-scoped instance that WMInputFaceFragment sets in onResume.
        ChatViewModel viewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(ChatViewModel.class);
        viewModel.resumed.observe((FragmentActivity) getContext(), resumed -> onFragmentResumed(resumed));
    }

    /**
     * Appends rather than replaces. It is called only when moreFragment is first created, so
     * actions added later never reach the panel.
     */
    private void copyMoreActions() {
        moreActions.addAll(pendingActions);
    }

    /**
     * Clears the buffer, then records the pair and sets the buffer to "nickname ". Both branches
     * give the same result, including for the all-members marker username.
     */
    private void recordMention(String nickname, String username) {
        mentionText.delete(0, mentionText.length());
        if (username.equals("__kImSDK_MesssageAtALL__")) {
            mentions.put(nickname, username);
            mentionText.append(nickname).append(" ");
        } else {
            mentions.put(nickname, username);
            mentionText.append(nickname).append(" ");
        }
    }

    /**
     * Strips every whitespace run and checks that nothing is left. For example, "" and " \n " give
     * true, and " a " gives false.
     */
    public static boolean isBlank(String string) {
        Pattern pattern = Pattern.compile("(\\s)+");
        Matcher matcher = pattern.matcher(string);
        return matcher.replaceAll("").length() == 0;
    }

    public WMInputChatLayout(Context context) {
        this(context, null);
    }

    public WMInputChatLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WMInputChatLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WMInputChatLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // WMInputChatUI's constructor has already looked up the view fields that initViews uses.
        initViews();
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        // The click is passed to VdsAgent before any handling here.
        VdsAgent.onClick(this, v);
        if (chatHandler == null) {
            chatHandler = new InputChatConfig.Builder()
                    .voiceRecordButton(voiceRecordButton)
                    .voiceSwitch(voiceSwitch)
                    .faceButton(faceButton)
                    .messageInput(messageInput)
                    .moreGroups(moreGroups)
                    .moreButton(moreButton)
                    .sendButton(sendButton)
                    .listener(this)
                    .build();
        }
        // Each handler gets the current mode and returns the next one, which is stored.
        if (v.getId() == R.id.voice_input_switch) {
            mode = new VoiceButtonHandler(chatHandler).handle(v, mode);
        } else if (v.getId() == R.id.face_btn) {
            mode = new FaceButtonHandler(chatHandler).handle(v, mode);
        } else if (v.getId() == R.id.more_btn) {
            mode = new MoreButtonHandler(chatHandler).handle(v, mode);
        } else if (v.getId() == R.id.send_btn) {
            // Nicknames from the input are mapped through mentions. collectMentions also empties
            // the map.
            List<String> usernameList = collectMentions(messageInput.getMentions(true));
            String text = messageInput.getText().toString();
            // Any pattern match sends the raw bytes in the platform default charset (UTF-8 on
            // Android). Mention usernames are not passed on this path.
            if (EmojiManager.containsEmoji(text)) {
                SendMessageUtils.sendEmojiBytes(0, text.getBytes());
            } else
                if (usernameList == null || usernameList.size() < 1) {
                SendMessageUtils.sendText(text);
            } else {
                SendMessageUtils.sendTextList(text, usernameList);
            }
            // Clearing the input fires afterTextChanged, which shows the more button again in
            // place of send.
            messageInput.setText("");
            editorText.delete(0, editorText.length());
        }
    }

    @Override
    public void insertText(CharSequence text) {
        // Empty text, or no input view, does nothing.
        if (!TextUtils.isEmpty(text) && messageInput != null) {
            int index = messageInput.getSelectionStart();
            // The text is inserted at the cursor, and the cursor is moved just past it. For
            // example, with "hi" and the cursor at 2, inserting "@Ann " (5 chars) leaves the
            // cursor at 7.
            messageInput.setText(messageInput.getText().insert(index, text));
            messageInput.setSelection(index + text.length());
            showKeyboardDelayed();
        }
    }

    /**
     * Resets the icons, hides the panel container, shows the text field and sets mode 0.
     */
    private boolean onInputTouched(View v, MotionEvent event) {
        Logger.log(WMInputChatLayout.class.getSimpleName(), "setOnTouchListener");
        showKeyboardInput();
        moreGroups.setVisibility(View.GONE);
        Glide.with(voiceSwitch).load(R.drawable.wm_action_audio_selector).into(voiceSwitch);
        Glide.with(faceButton).load(R.drawable.wm_ic_input_face_normal).into(faceButton);
        messageInput.setVisibility(View.VISIBLE);
        voiceRecordButton.setVisibility(View.GONE);
        mode = 0;
        // False lets the EditText still handle the touch itself, for focus and cursor placement.
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Logger.log(WMInputChatLayout.class.getSimpleName(), "afterTextChanged=" + s);
        boolean isEmpty = TextUtils.isEmpty(s);
        // Whitespace-only text counts as empty, so "   " shows the more button, not send.
        if (isBlank(s.toString())) {
            isEmpty = true;
        }
        editorText.delete(0, editorText.length());
        editorText.append(s);
        moreButton.setVisibility(isEmpty ? VISIBLE : GONE);
        sendButton.setVisibility(isEmpty ? GONE : VISIBLE);
    }

    @Override
    public void setInputHandler(InputHandler inputHandler) {
        this.inputHandler = inputHandler;
    }

    @Override
    public void setMentionInputListener(WMEditText.MentionInputListener mentionInputListener) {
        // A null listener keeps the one already set.
        if (mentionInputListener == null) {
            return;
        }
        messageInput.setMentionInputListener(mentionInputListener);
    }

    @Override
    public void showMorePanel() {
        // Fetched from the host activity on first use and then cached.
        if (fragmentManager == null) {
            fragmentManager = activity.getSupportFragmentManager();
        }
        // Created once, and this is the only place the action list is copied into it.
        if (moreFragment == null) {
            moreFragment = WMInputMoreFragment.newInstance();
            copyMoreActions();
            moreFragment.setActions(moreActions);
        }
        moreGroups.setVisibility(VISIBLE);
        // replace swaps out whatever fragment holds more_groups, such as the face panel.
        // commitAllowingStateLoss lets the commit run even after the activity has saved its state.
        fragmentManager.beginTransaction().replace(R.id.more_groups, moreFragment).commitAllowingStateLoss();
        if (inputHandler == null) {
            return;
        }
        postDelayed(() -> onMorePanelShown(), 200);
    }

    @Override
    public synchronized void hideMorePanel() {
        moreGroups.setVisibility(GONE);
        if (fragmentManager == null) {
            fragmentManager = activity.getSupportFragmentManager();
        }
        try {
            // Exceptions from the remove are printed and otherwise ignored.
            fragmentManager.beginTransaction().remove(moreFragment).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showFacePanel() {
        if (fragmentManager == null) {
            fragmentManager = activity.getSupportFragmentManager();
        }
        // Created once. It receives EmojiManager's own list object, and this layout as the
        // listener for taps and delete.
        if (faceFragment == null) {
            faceFragment = WMInputFaceFragment.newInstance();
            faceFragment.setFaces(EmojiManager.getEmojis());
            faceFragment.setListener(this);
        }
        moreGroups.setVisibility(VISIBLE);
        fragmentManager.beginTransaction().replace(R.id.more_groups, faceFragment).commitAllowingStateLoss();
        if (inputHandler == null) {
            return;
        }
        // The same 200 ms hand-off to inputHandler as the more panel.
        postDelayed(() -> onFacePanelShown(), 200);
    }

    @Override
    public void hideFacePanel() {
        moreGroups.setVisibility(GONE);
        if (fragmentManager == null) {
            fragmentManager = activity.getSupportFragmentManager();
        }
        fragmentManager.beginTransaction().remove(faceFragment).commitAllowingStateLoss();
    }

    @Override
    public void clear() {
        // Only hides the soft keyboard; the typed text stays.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
    }

    @Override
    public void showKeyboardInput() {
        // Resets both buttons to their normal icons before showing the keyboard.
        Glide.with(voiceSwitch).load(R.drawable.wm_action_audio_selector).into(voiceSwitch);
        Glide.with(faceButton).load(R.drawable.wm_action_face_selector).into(faceButton);
        messageInput.requestFocus();
        messageInput.setFocusable(true);
        messageInput.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(messageInput, 0);
        if (inputHandler == null) {
            return;
        }
        postDelayed(() -> onInputShown(), 200);
    }

    @Override
    public void hideKeyboard() {
        // Hides the soft keyboard.
        clear();
    }

    @Override
    public void attachFragment(Fragment fragment) {
        // A null fragment is ignored.
        if (fragment == null) {
            return;
        }
        if (fragmentManager == null) {
            fragmentManager = activity.getSupportFragmentManager();
        }
        // Uses add, not replace, so each call stacks another fragment in fl_header.
        fragmentManager.beginTransaction().add(R.id.fl_header, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onEmojiSelected(EmojiItem item) {
        // With a range selected, the emoji goes in before the range and nothing is replaced.
        int index = messageInput.getSelectionStart();
        Editable editable = messageInput.getText();
        editable.insert(index, item.getText());
        // Re-sets the whole text so emoji spans cover the new emoji; setEmojiText keeps the cursor
        // where the insert left it, after the new emoji.
        EmojiManager.setEmojiText(messageInput, editable.toString());
    }

    @Override
    public void onDelete() {
        int cursor = messageInput.getSelectionStart();
        Editable editable = messageInput.getText();
        // There is nothing to delete before position 0.
        if (cursor <= 0) {
            return;
        }
        boolean deleted = false;
        // The scan runs over the live Editable, from its start.
        Matcher matcher = EmojiManager.emojiPattern.matcher(editable);

        // an emoji ending at the cursor is removed as a whole
        while (matcher.find()) {
            int end = matcher.end();

            // Compared with the selection end, not the cursor, so a selection that ends after an
            // emoji deletes that emoji. The scan stops after a delete.
            if (end == messageInput.getSelectionEnd()) {
                editable.delete(matcher.start(), end);
                deleted = true;
                break;
            }
        }
        if (!deleted) {
            // The fallback removes the single char before the cursor. For example, "ab" with the
            // cursor at 2 becomes "a".
            editable.delete(cursor - 1, cursor);
        }
    }

    @Override
    public void insertMention(String mention, String username) {
        // An empty nickname, an empty username, or no input view does nothing.
        if (TextUtils.isEmpty(mention) || TextUtils.isEmpty(username) || messageInput == null) {
            return;
        }
        // Records the pair first, then inserts "nickname " at the cursor.
        recordMention(mention, username);
        insertText(mentionText);
    }

    @Override
    public void addMention(MentionItem actionItem) {
        // The item reaches the more panel only if it is added before that panel is first shown.
        pendingActions.add(actionItem);
    }

    @Override
    public void setMentions(List<MentionItem> actionItems) {
        // Appends to the pending list rather than replacing it.
        pendingActions.addAll(actionItems);
    }

    @Override
    public void send() {
        // Keyboard mode only hides the soft keyboard.
        if (mode == 0) {
            clear();
        } else if (mode == 2) {
            hideFacePanel();
            Glide.with(faceButton).load(R.drawable.wm_action_face_selector).into(faceButton);
            mode = 0;
        } else if (mode == 3) {
            // mode stays 3 here.
            hideMorePanel();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Logger.log(WMInputChatLayout.class.getSimpleName(), "beforeTextChanged=" + s + "/" + start + "/" + after);
    }

    private void onFacePanelShown() {
        inputHandler.hideKeyboard();
    }

    private void onFragmentResumed(Boolean resumed) {
        // Only acts while the face panel is the current mode. In that case the soft keyboard is
        // hidden 50 ms after the face fragment resumes.
        if (resumed && mode == 2) {
            postDelayed(this::clear, 50);
        }
    }

    /**
     * Supplied through setInputHandler. Its hideKeyboard is called 200 ms after the keyboard or a
     * panel is shown, and never when no handler is set.
     */
    public interface InputHandler {
        void hideKeyboard();
    }
}
