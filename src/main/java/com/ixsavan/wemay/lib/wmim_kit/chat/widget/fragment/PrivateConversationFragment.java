/*
 * Assembles a private chat page from header, body and footer fragments. Each is built in the
 * constructor and given this page's unique page id, so their keys ("private_header",
 * "private_body" and "private_footer" plus the id) line up with this page's "private_main" key.
 * The base class gets them through createHeader, createBody and createFooter, which ignore root
 * and return the same prebuilt instances on every call. Only the body key is given as a subscribe
 * target. onUserInfoLoaded and onCommonMessage both pass their message to the optional listener as
 * an added message.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.widget.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixsavan.wemay.lib.wmim_kit.base.BaseConversationFragment;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class PrivateConversationFragment extends BaseConversationFragment {
    private static final String TAG = "PrivateConversationFragment";
    private static final boolean DEBUG = false;

    private final PrivateHeaderFragment headerFragment;
    private final PrivateConversationBodyFragment bodyFragment;
    private final PrivateFooterFragment footerFragment;

    /**
     * Optional; while it is null, both message callbacks do nothing.
     */
    private BaseConversationFragment.MessageListener listener;
    /**
     * Holds only the body's key and is returned as-is by getSubscribeTargets.
     */
    private final List<String> fragmentKeys = new ArrayList<>();

    public PrivateConversationFragment() {
        headerFragment = new PrivateHeaderFragment();
        bodyFragment = new PrivateConversationBodyFragment();
        footerFragment = new PrivateFooterFragment();
        String uniquePageId = getUniquePageId();
        headerFragment.setUniquePageId(uniquePageId);
        bodyFragment.setUniquePageId(uniquePageId);
        footerFragment.setUniquePageId(uniquePageId);
        // Called in the constructor, before any view exists.
        hideHeader();
        fragmentKeys.add("private_body" + getUniquePageId());
    }

    public void setListener(BaseConversationFragment.MessageListener listener) {
        this.listener = listener;
    }

    @Override
    protected Fragment createFooter(View root) {
        return footerFragment;
    }

    @Override
    protected Fragment createHeader(View root) {
        return headerFragment;
    }

    @Override
    public String getPageKey() {
        return "private_main" + getUniquePageId();
    }

    @Override
    public void onPageVisible() {
        // Passes visibility on to the body, which rebinds its rows.
        if (bodyFragment != null) bodyFragment.onPageVisible();
    }

    @Override
    protected void onUserInfoLoaded(WMIMUIViewHolder viewHolder, RawMessage rawMessage) {
        if (listener != null) listener.onMessageAdded(rawMessage);
    }

    @Override
    protected void onCommonMessage(WMIMUIViewHolder viewHolder, RawMessage rawMessage) {
        // Reports a common message as an added message.
        if (listener != null) listener.onMessageAdded(rawMessage);
    }

    @Override
    protected List<String> getSubscribeTargets() {
        return fragmentKeys;
    }

    @Override
    protected Fragment createBody(View root) {
        return bodyFragment;
    }
}
