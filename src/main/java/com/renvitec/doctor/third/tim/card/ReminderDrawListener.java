/*
 * Draws the round-count reminder strip for the two round notification types. onDraw filters by
 * type, and showReminder removes any strip a recycled holder still carries, then inflates the tip
 * layout. It sets the description or a default text and attaches the strip to the holder.
 */
package com.renvitec.doctor.third.tim.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvitec.doctor.R;
import com.renvitec.doctor.models.tim.NotifyType;
import com.renvitec.doctor.models.tim.WmSysNotificationData;
import com.renvitec.tools.log.XLog;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ReminderDrawListener implements IOnCustomMessageDrawListener{

    /**
     * Evaluates to "ReminderDrawListener". It serves as both the log tag and the view tag below.
     */
    final String className = this.getClass().getSimpleName();

    final String viewTag = className;

    private void showReminder(ICustomMessageViewGroup parent, WmSysNotificationData data) {

        if (null == data) {
            return;
        }

        MessageCustomHolder holder = (MessageCustomHolder) parent;

        // Tagged views from an earlier bind of this recycled holder are removed so that only one
        // reminder strip remains.
        if (holder.itemView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) holder.itemView).getChildCount(); i++) {
                View iv = ((ViewGroup) holder.itemView).getChildAt(i);
                if (viewTag.equals(iv.getTag())) {
                    ((ViewGroup) holder.itemView).removeView(iv);
                    XLog.d(className, "视图的tag 已删除掉");
                }
            }
        }

        // Inflated against itemView for its layout params but not attached. It is attached through
        // addMessageItemView below.
        View view = LayoutInflater.from(holder.itemView.getContext())
                .inflate(R.layout.tim_diy_left_round_txt_layout, (ViewGroup) holder.itemView, false);
        view.setTag(viewTag);

        TextView textView = view.findViewById(R.id.tvTips);
        // Only null falls back to the default reminder text. An empty desc is shown as is.
        textView.setText(data.desc == null ? "回合数提醒" : data.desc);

        XLog.d(className, data.desc);

        parent.addMessageItemView(view);

    }

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo info, int position) {

        // Only the two round notification types are drawn. Anything else returns before the cast.
        if (NotifyType.DOCTOR_ADD_ROUND_NOTIFICATION != info.getMsgType()
                && NotifyType.ROUND_SIZE_CAHNGE_NOTIFICATION != info.getMsgType()) {
            return;
        }

        showReminder(parent, (WmSysNotificationData) info);
    }
}
