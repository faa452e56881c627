/*
 * Shows a centred notice line from layout_msg_tips. bind writes fixed recall-notice text into
 * tv_tips once the usual guards pass, and canShow returns false for every raw message.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.TipsMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.MessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawTipsMessage;

public class TipsMessageView extends AbstractMessageView<RawTipsMessage> {
    private static final String TAG = "TipsMessageView";
    private static final boolean DEBUG = false;

    private TextView tipsView;

    public TipsMessageView(Context context, LayoutInflater inflater, ViewGroup container, int viewType, MessageContext pageInfo) {
        super(context, inflater, R.layout.layout_msg_tips, container, viewType, pageInfo);
    }

    @Override
    public void bind(MessagePresenter<RawTipsMessage> pres) {
        super.bind(pres);
        if (editing || scrolling || selecting || disabled) return;
        if (pres == null || !isNotLifecycle()) return;
        // The text is a fixed Chinese string saying the user recalled a message; nothing from the
        // presenter goes into it.
        tipsView.setText("你撤回了一条消息");
    }


    @Override
    protected void initView(Context context, RootViewWrapper wrapper, LayoutInflater inflater, int viewType) {
        // tv_tips is looked up in the wrapper, which holds both the frame and the inflated body.
        tipsView = wrapper.findViewById(R.id.tv_tips);
    }

    @Override
    protected boolean canShow(RawTipsMessage raw) {
        return false;
    }

    @Override
    protected MessageObserver createHelper() {
        return new TipsMessageViewModel(this);
    }

    @Override
    public int getMessageType() {
        return MessageType.MSG_TIPS.getValue();
    }

    @Override
    protected boolean configureLayout(LinearLayoutCompat container) {
        container.setGravity(Gravity.CENTER);
        // Returning true tells applyCustomGravity to skip the CustomUI spacing adjustment.
        return true;
    }
}
