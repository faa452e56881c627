/*
 * Placeholder message view. The superclass inflates layout_msg_spare, configureLayout centres the
 * container, and bind hides the frame's shared elements. canShow returns false for every raw
 * message.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.SpareMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.MessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawSpareMessage;

/**
 * 描述: 消息占位元素View
 */
public class SpareMessageView extends AbstractMessageView<RawSpareMessage> {
    private static final String TAG = "SpareMessageView";
    private static final boolean DEBUG = false;

    public SpareMessageView(Context context, LayoutInflater inflater, ViewGroup container, int viewType, MessageContext pageInfo) {
        super(context, inflater, R.layout.layout_msg_spare, container, viewType, pageInfo);
    }

    @Override
    public void bind(MessagePresenter<RawSpareMessage> pres) {
        // Unlike the text views, this does not call super.bind, so base binding is skipped; bind
        // only hides views.
        if (editing || scrolling || selecting || disabled) return;
        if (pres == null || !isNotLifecycle()) return;
        // Hides five frame elements: the timeline title, the status, the time, the avatar and the
        // name.
        views.titleView.setVisibility(View.GONE);
        views.statusView.setVisibility(View.GONE);
        views.timeView.setVisibility(View.GONE);
        views.avatarView.setVisibility(View.GONE);
        views.nameView.setVisibility(View.GONE);
    }

    @Override
    protected boolean canShow(RawSpareMessage raw) {
        return false;
    }

    @Override
    protected MessageObserver createHelper() {
        return new SpareMessageViewModel(this);
    }

    @Override
    public int getMessageType() {
        return MessageType.MSG_SPARE.getValue();
    }

    @Override
    protected boolean configureLayout(LinearLayoutCompat container) {
        container.setGravity(Gravity.CENTER);
        return true;
    }
}
