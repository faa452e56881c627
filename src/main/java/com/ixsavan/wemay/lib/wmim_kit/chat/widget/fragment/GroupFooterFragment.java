/*
 * Runs the message input at the bottom of a group chat page and lets the page's other parts drive
 * it without holding the view. The constructor builds a dynamic InputMethod proxy whose calls
 * invoke forwards by reflection to the WMInputChatLayout found in onCreateView. onCreateView
 * publishes that proxy to the "group_main" and "group_body" topics of the same page id, then loads
 * a stored draft into the text box. onDestroy saves the current text back as the draft for the
 * conversation captured in onCreateView. A TriggerSendEvent received on the main thread makes the
 * layout send.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.widget.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.base.AbstractRootFragment;
import com.ixsavan.wemay.lib.wmim_kit.base.conversation.info.WMIMConversationInfo;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.input.InputMethod;
import com.ixsavan.wemay.lib.wmim_kit.base.router.TriggerSendEvent;
import com.ixsavan.wemay.lib.wmim_kit.base.router.WMIMMsgPubAndSubManager;
import com.ixsavan.wemay.lib.wmim_kit.util.DraftCache;
import com.ixsavan.wemay.lib.wmim_kit.input.WMInputChatLayout;
import com.ixsavan.wemay.lib.wmim_kit.utils.AccountUtils;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class GroupFooterFragment extends AbstractRootFragment implements InvocationHandler {
    private static final String TAG = "GroupFooterFragment";
    private static final boolean DEBUG = false;

    /**
     * Exists from construction on, before any view; a call made while inputLayout is still null
     * ends in invoke's catch and returns null.
     */
    private final InputMethod inputProxy;
    private WMInputChatLayout inputLayout;
    /** The chat this footer types for: its draft is loaded from and saved to it. */
    private WMIMConversationInfo conversation;

    public GroupFooterFragment() {
        // The proxy implements InputMethod only, and this fragment is its handler, so each
        // interface call on it arrives in invoke.
        inputProxy = (InputMethod) Proxy.newProxyInstance(InputMethod.class.getClassLoader(), new Class<?>[]{InputMethod.class}, this);
    }

    @Override
    public String getPageKey() {
        // Publisher key for onCreateView; for example, page id "7" gives "group_footer7".
        return "group_footer" + getUniquePageId();
    }

    // Forwards every call on the input proxy to the input layout.
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        try {
            // Calls the same interface method on the layout with the caller's arguments; any
            // exception, including one thrown inside the layout's method, is printed and null is
            // returned.
            return method.invoke(inputLayout, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_general_footer, container, false);
        // Set before the proxy is published, because every forwarded call reads this field.
        inputLayout = view.findViewById(R.id.icl_input);
        List<String> topics = Arrays.asList("group_main" + getUniquePageId(), "group_body" + getUniquePageId());
        // Both targets share this page id, so only the main and body fragments of this one page
        // receive the proxy.
        WMIMMsgPubAndSubManager.INSTANCE.publishToTopics(getPageKey(), topics, inputProxy);
        // the page in front as the footer is made is its own, whichever is in front when it goes
        conversation = AccountUtils.getCurrentAccount();
        // Must follow the assignment above, since the draft lookup is keyed on conversation.
        loadInputText();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reads the text after super.onDestroy; skipped when onCreateView never set inputLayout.
        if (inputLayout == null) return;
        String inputText = inputLayout.messageInput.getText().toString();
        // Saves against the conversation captured in onCreateView; nothing here reads the account
        // again.
        DraftCache.saveDraft(conversation, inputText);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TriggerSendEvent event) {
        // Ignored when no view was ever created.
        if (inputLayout != null) inputLayout.send();
    }

    @Override
    protected boolean shouldRegisterEvents() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void loadInputText() {
        DraftCache.loadDraft(conversation, new ValueCallback2<String>() {
            @Override
            public void onSuccess(String text) {
                // Replaces the text box contents with the stored draft.
                inputLayout.messageInput.setText(text);
            }

            // A failed load leaves the text box as it was inflated.
            @Override
            public void onError(int errorCode, String errorMsg) {
                // NO - OP
            }
        });
    }
}
