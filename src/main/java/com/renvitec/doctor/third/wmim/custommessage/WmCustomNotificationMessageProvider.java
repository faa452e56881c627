/*
 * Renders info notification messages as one centered line of text in the chat list through the
 * kit's BaseMessageProvider hooks. getName reports the info-notification object name. getLayoutId
 * supplies the layout whose textView bindMessage fills with the message text, and toSummary gives
 * that same text for summaries.
 */
package com.renvitec.doctor.third.wmim.custommessage;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.BaseMessageProvider;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage;
import com.renvitec.doctor.R;
import com.renvitec.doctor.third.wmim.message.WmCustomNotificationMessage;

/**
 * des  : info 通知消息提供者
 */
public class WmCustomNotificationMessageProvider extends BaseMessageProvider<WmCustomNotificationMessage> {
    @Override
    public void bindMessage(WMIMUIViewDirection direction, WMIMUIViewHolder holder, RawCustomMessage data, WmCustomNotificationMessage wmCustomNotificationMessage) {
        // Meta views are hidden before the null check, so even a bind with no content leaves them
        // hidden.
        holder.setMetaVisibility(View.GONE);
        if (wmCustomNotificationMessage == null) {
            return;
        }
        // The view is looked up inside the frame container that holds the layout from getLayoutId,
        // which must contain a view with id textView.
        TextView notificationTextView = holder.frameContainer.findViewById(R.id.textView);
        notificationTextView.setText(wmCustomNotificationMessage.getMessage());

    }

    @Override
    public int adjustSpacing(WMIMUIViewDirection direction, int position, int layoutId) {
        return Gravity.CENTER;
    }

    @Override
    public Spanned toSummary(WmCustomNotificationMessage wmCustomNotificationMessage) {
        // The summary carries exactly the text bound into the bubble.
        return new SpannableStringBuilder(wmCustomNotificationMessage.getMessage());
    }

    @Override
    public boolean shouldShow(WMIMUIViewDirection direction, RawCustomMessage data, int layoutId) {
        // Returns false for every direction, message and layout.
        return false;
    }

    @Override
    public String getName() {
        // Fixed object name this provider reports; the recall provider reports a different one.
        return "RC:InfoNtf";
    }

    @Override
    public int getLayoutId(Context context, LayoutInflater inflater, WMIMUIViewHolder uiFrameHolder, WMIMUIViewDirection direction, int position) {
        return R.layout.wm_im_custom_layout_notification_message;
    }
}
