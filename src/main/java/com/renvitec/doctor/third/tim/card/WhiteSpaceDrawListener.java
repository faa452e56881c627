/*
 * Draws a blank strip in place of a message, for the INVISIBALE_TO_ME type. onDraw checks the
 * type, logs the message as JSON, and addWhiteSpaceView removes any tagged view from the recycled
 * holder before inflating and attaching the strip layout. DiyMessageController routes both this
 * type and lookLevel-1 messages here.
 */
package com.renvitec.doctor.third.tim.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvitec.base.util.JsonUtils2;
import com.renvitec.doctor.R;
import com.renvitec.doctor.framework.BaseApplication;
import com.renvitec.doctor.models.tim.NotifyType;
import com.renvitec.tools.log.XLog;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * tim 同步消息，用户可见，一条白条消息
 */
public class WhiteSpaceDrawListener implements IOnCustomMessageDrawListener {

    /**
     * The same string is used by PatientInfoDrawListener, so the two listeners remove each other's
     * views from a shared holder.
     */
    final String tag = "WhiteSpaceDrawImpl";

    private void addWhiteSpaceView (ICustomMessageViewGroup parent, MessageInfo msgInfo) {

        if (null == msgInfo) {
            return;
        }

        MessageCustomHolder holder = (MessageCustomHolder) parent;

        // Clears a strip left from an earlier bind so that a reused holder does not show two.
        if (holder.itemView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) holder.itemView).getChildCount(); i++) {
                View iv = ((ViewGroup) holder.itemView).getChildAt(i);
                if (tag.equals(iv.getTag())) {
                    ((ViewGroup) holder.itemView).removeView(iv);
                    XLog.d(tag, "视图的tag 已删除掉");
                }
            }


        }
        // Inflated with no parent, so the layout's root params are not applied.
        View view = LayoutInflater.from(BaseApplication.instance).inflate(R.layout.tim_diy_white_space_layout, null);

        view.setTag(tag);

        parent.addMessageItemView(view);

    }

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo info, int position) {

        // Other types draw nothing.
        if (info.getMsgType() == NotifyType.INVISIBALE_TO_ME) {

            XLog.d(tag, "即将绘制隐藏消息;" + JsonUtils2.toJson(info));
            addWhiteSpaceView(parent, info);

        }
    }
}
