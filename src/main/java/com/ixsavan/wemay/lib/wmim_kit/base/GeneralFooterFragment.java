/*
 * Supplies the chat input area as the footer child fragment. When its view is created it publishes
 * an InputMethod under its own page key to the page's main and body topics. That InputMethod is a
 * dynamic proxy whose calls are replayed by reflection on the WMInputChatLayout, so receivers
 * never hold the layout directly. A draft is loaded into the message input when the view is made
 * and saved from it on destroy, both keyed by the value read from AccountUtils at view creation.
 */
package com.ixsavan.wemay.lib.wmim_kit.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.base.conversation.info.WMIMConversationInfo;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.input.InputMethod;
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

@SuppressLint("ValidFragment")
public class GeneralFooterFragment extends AbstractRootFragment implements InvocationHandler {
    private static final String TAG5 = "GeneralFooterFragment";
    private static final boolean DEBUG5 = false;

    private WMInputChatLayout inputLayout;
    /** The chat this footer types for: its draft is loaded from and saved to it. */
    private WMIMConversationInfo conversation;
    /**
     * Created at construction, before inputLayout exists. A call made through it before
     * onCreateView hits a null inputLayout, Method.invoke throws, and the call returns null.
     */
    private final InputMethod inputProxy = (InputMethod) Proxy
            .newProxyInstance(InputMethod.class.getClassLoader(),
                    new Class<?>[]{InputMethod.class},
                    this);

    @Override
    public String getPageKey() {
        // Example: page id 42 gives "footer42", the topic BaseConversationFragment matches to pick
        // up the InputMethod.
        return "footer" + getUniquePageId();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_general_footer, container, false);
        inputLayout = view.findViewById(R.id.icl_input);
        // 在订阅服务中注册
        List<String> subs = Arrays.asList("main" + getUniquePageId(), "body" + getUniquePageId());
        // Publishes once per view creation, so a recreated view sends a fresh event with the same
        // proxy.
        WMIMMsgPubAndSubManager.INSTANCE.publishToTopics(getPageKey(), subs, inputProxy);
        // the page in front as the footer is made is its own, whichever is in front when it goes
        conversation = AccountUtils.getCurrentAccount();
        loadDraftText();
        return view;
    }

    private void loadDraftText() {
        DraftCache.loadDraft(conversation, new ValueCallback2<String>() {
            @Override
            public void onSuccess(String s) {
                // A loaded draft replaces any text already in the input; on error the input is
                // left unchanged.
                inputLayout.messageInput.setText(s);
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves under the same key the draft was loaded from, using the input's current text.
        DraftCache.saveDraft(conversation, inputLayout.messageInput.getText().toString());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        try {
            return method.invoke(inputLayout, args);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }
}
