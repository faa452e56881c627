/*
 * Handles message types with no dedicated view. It builds a default left frame with an empty View
 * as the body, bind hides the body, and canShow returns false for every raw message.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.UnknownMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.MessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawUnknownMessage;

public class UnknownMessageView extends AbstractMessageView<RawUnknownMessage> {
    private static final String TAG = "UnknownMessageView";
    private static final boolean DEBUG = false;

    public UnknownMessageView(Context context, LayoutInflater inflater, ViewGroup container, int viewType, MessageContext pageInfo) {
        // An empty View fills the body slot, so no layout resource is inflated for the body.
        super(context, new RootViewWrapper(context, inflater, new View(context), pageInfo), inflater, viewType, pageInfo);
    }

    @Override
    public void bind(MessagePresenter<RawUnknownMessage> pres) {
        // Does not call super.bind; bind only hides the body once the guards pass.
        if (editing || scrolling || selecting || disabled) return;
        if (pres == null || !isNotLifecycle()) return;
        // The whole body is hidden through the superclass's views field.
        views.setBodyVisibility(View.GONE);
    }

    @Override
    protected boolean canShow(RawUnknownMessage raw) {
        return false;
    }

    @Override
    protected MessageObserver createHelper() {
        return new UnknownMessageViewModel(this);
    }

    @Override
    public int getMessageType() {
        return MessageType.MSG_UNKNOWN.getValue();
    }

    @Override
    protected boolean configureLayout(LinearLayoutCompat container) {
        container.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        return true;
    }
}
