/*
 * Marks received group messages from chosen senders with a small image label next to the left
 * avatar. Callers fill two id lists through the add methods and then call refresh. newView gives
 * every row an ImageView stored under R.id.rong_add_tag. bindView then shows
 * R.mipmap.ic_yishengbiaoqian for ids in doctorIds, R.mipmap.ic_zhulibiaoqian for ids only in
 * assistantIds, or hides the label. The lists are read only during binding, so changes appear once
 * rows are bound again.
 */
package com.renvitec.doctor.third.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renvitec.doctor.R;
import com.renvitec.ui_library.utils.DensityUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UnknownMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生,助理标签在群聊中显示
 */

public class DoctorTagMessageAdapter extends CircleAvatarMessageAdapter {

    private Context context;
    /**
     * Sender ids checked in bindView, using linear scans with equals.
     */
    private List<String> doctorIds;
    private List<String> assistantIds;

    public DoctorTagMessageAdapter(Context context) {
        super(context);
        this.context = context;
        doctorIds = new ArrayList<>();
        assistantIds = new ArrayList<>();
    }

    /**
     * 判断是否是医生
     * @param docId 用户ID
     * @return 是否是医生
     */
    private boolean isDoctor(String docId) {
        return doctorIds.contains(docId);
    }

    /**
     * 判断是否是助理
     * @param docAssId 用户ID
     * @return 是否是助理
     */
    private boolean isAssistant(String docAssId) {
        return assistantIds.contains(docAssId);
    }

    /**
     * 添加助理
     * @param docAssId 助理用户ID
     */
    public void addAssistant(String docAssId) {
        // Removing first means calling this twice with the same id still leaves one entry, moved
        // to the end.
        assistantIds.remove(docAssId);
        assistantIds.add(docAssId);
    }

    /**
     * 添加多个助理
     * @param docAssIds 助理用户ID
     */
    public void addAssistants(List<String> docAssIds) {
        // removeAll drops every stored copy of the incoming ids before they are appended, so ids
        // already present are not doubled. Repeats inside docAssIds itself are still added twice.
        assistantIds.removeAll(docAssIds);
        assistantIds.addAll(docAssIds);
    }

    /**
     * 添加医生
     * @param docId 医生用户ID
     */
    public void addDoctor(String docId) {
        doctorIds.remove(docId);
        doctorIds.add(docId);
    }

    /**
     * 添加多个医生
     * @param docIds 医生用户ID
     */
    public void addDoctors(List<String> docIds) {
        doctorIds.removeAll(docIds);
        doctorIds.addAll(docIds);
    }

    /**
     * 更新adapter
     */
    public void refresh() {
        // Needed after the add methods, which change the lists without redrawing rows already on
        // screen.
        notifyDataSetChanged();
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        View view = super.newView(context, position, group);
        // The label is 40dp wide and bottom-aligned with rc_left. The cast requires the kit's row
        // root to be a RelativeLayout, and the tag lets bindView find the label again on recycled
        // rows.
        ImageView labelView = new ImageView(this.context);
        RelativeLayout.LayoutParams layoutParams
                = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(this.context,40), RelativeLayout.LayoutParams.WRAP_CONTENT);
        //添加标签,底部与左边头像对齐
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.rc_left);
        ((RelativeLayout) view).addView(labelView, layoutParams);
        view.setTag(R.id.rong_add_tag, labelView);
        return view;
    }

    @Override
    protected void bindView(View view, int position, UIMessage data) {
        super.bindView(view, position, data);
        // With doctorIds empty the method stops here, so no label is shown or hidden. A sender
        // listed only as an assistant therefore gets a label only once at least one doctor id is
        // stored.
        if (doctorIds.size() <= 0) {
            return;
        }
        // Rows without the label or a view tag, messages without content, and non-group
        // conversations are left as the parent bound them.
        if (view == null
                || view.getTag(R.id.rong_add_tag) == null
                || view.getTag() == null
                || data == null
                || data.getContent() == null
                || RongContext.getInstance() == null
                || data.getConversationType() != Conversation.ConversationType.GROUP) {
            return;
        }
        // Finds the provider registered for the content class and falls back to the one for
        // UnknownMessage. Only its tag is used below, to ask whether the row shows a portrait.
        IContainerItemProvider.MessageProvider messageProvider = RongContext.getInstance().getMessageTemplate(data.getContent().getClass());
        ProviderTag messageProviderTag = RongContext.getInstance().getMessageProviderTag(data.getContent().getClass());
        if (messageProvider == null) {
            messageProvider = RongContext.getInstance().getMessageTemplate(UnknownMessage.class);
            messageProviderTag = RongContext.getInstance().getMessageProviderTag(UnknownMessage.class);
        }
        if (messageProvider == null || messageProviderTag == null) {
            return;
        }

        ImageView labelView = (ImageView) view.getTag(R.id.rong_add_tag);
        // Reset on every bind because rows are recycled: a label set for an earlier message must
        // not stay on a row now showing another sender.
        labelView.setVisibility(View.GONE);
        // Sent messages and rows without a portrait keep the label hidden. For example, a received
        // group message from an id in doctorIds shows ic_yishengbiaoqian. An id in both lists also
        // gets that image, because doctorIds is checked first.
        if (data.getMessageDirection() != Message.MessageDirection.SEND
                && messageProviderTag.showPortrait()) {
            String userId = data.getSenderUserId();
            if (!TextUtils.isEmpty(userId)) {
                if (isDoctor(userId)) {
                    labelView.setImageResource(R.mipmap.ic_yishengbiaoqian);
                    labelView.setVisibility(View.VISIBLE);
                } else if (isAssistant(userId)) {
                    labelView.setImageResource(R.mipmap.ic_zhulibiaoqian);
                    labelView.setVisibility(View.VISIBLE);
                } else {
                    labelView.setVisibility(View.GONE);
                }
            }
        }
    }

}
