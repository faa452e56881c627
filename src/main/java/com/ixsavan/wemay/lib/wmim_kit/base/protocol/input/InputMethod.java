/*
 * Declares the operations a chat input component exposes to callers. These cover clearing and
 * inserting text, sending, hiding the keyboard, binding to a Fragment, managing mentions, and
 * attaching an input handler and a mention listener.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.protocol.input;

import androidx.fragment.app.Fragment;

import com.ixsavan.wemay.lib.wmim_kit.input.MentionItem;
import com.ixsavan.wemay.lib.wmim_kit.input.WMEditText;
import com.ixsavan.wemay.lib.wmim_kit.input.WMInputChatLayout;

import java.util.List;

/**
 * <pre>
 *   <b> desc: </b> input method .
 *   <b> e.g.: </b>
 *   ......
 * </pre>
 */
@SuppressWarnings("unused")
public interface InputMethod {

    void clear();

    void setInputHandler(WMInputChatLayout.InputHandler inputHandler);

    void setMentionInputListener(WMEditText.MentionInputListener mentionInputListener);

    void hideKeyboard();

    void attachFragment(Fragment fragment);

    void insertText(CharSequence text);

    void send();

    void insertMention(String id, String name);

    void addMention(MentionItem mentionItem);

    void setMentions(List<MentionItem> mentions);

}
