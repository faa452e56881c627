/*
 * Group chat page that builds header, body and footer child fragments and ties them to one page
 * id. Its page key, group_main plus the id, is the target the body matches in onEventPublished.
 * Its subscribe targets hold the body's key, group_body plus the same id. The header is created
 * but hidden.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.widget.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixsavan.wemay.lib.wmim_kit.base.BaseConversationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 群聊
 */

@SuppressLint("ValidFragment")
public class GroupConversationFragment extends BaseConversationFragment {

    private static final String TAG = "GroupConversationFragment";
    private static final boolean DEBUG = false;

    private final List<String> childTags = new ArrayList<>();
    private final GroupHeaderFragment headerFragment;

    private final GroupConversationBodyFragment bodyFragment;

    private final GroupFooterFragment footerFragment;

    /**
     * 构造函数
     * <p>
     * 需要继承BaseConversationFragment的子类，必须实现一个无参数的构造函数
     */
    public GroupConversationFragment() {
        // All three children are created here and given this fragment's id before any view exists,
        // so the create methods just return them and every derived key shares the id.
        super();

        headerFragment = new GroupHeaderFragment();
        bodyFragment = new GroupConversationBodyFragment();
        footerFragment = new GroupFooterFragment();

        headerFragment.setUniquePageId(getUniquePageId());
        bodyFragment.setUniquePageId(getUniquePageId());
        footerFragment.setUniquePageId(getUniquePageId());

        hideHeader();
        childTags.add("group_body" + getUniquePageId());
    }


    @Override
    protected Fragment createFooter(View footer) {
        return footerFragment;
    }

    @Override
    protected Fragment createHeader(View header) {
        return headerFragment;
    }

    @Override
    public String getPageKey() {
        return "group_main" + getUniquePageId();
    }

    @Override
    protected List<String> getSubscribeTargets() {
        // Returns the same list built in the constructor, which holds only the body key.
        return childTags;
    }

    @Override
    protected Fragment createBody(View body) {
        return bodyFragment;
    }

    @Override
    public void onPageVisible() {
        // Page visibility is forwarded only to the body, which rebinds its rows.
        if (bodyFragment != null) {
            bodyFragment.onPageVisible();
        }
    }
}
