/*
 * Shows a coloured text tag under the avatar of group message rows, looked up by sender id in a
 * map of PatientDetail.PatientTag. setLabelData installs the map and redraws. newView adds a
 * hidden TextView to each row under R.id.rong_add_tag. bindView fills its text and rounded
 * background from the tag, then anchors it to the left avatar for received messages or to the
 * right avatar for sent ones.
 */
package com.renvitec.doctor.third.im.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.renvitec.base.util.StringUtils;
import com.renvitec.base.util.ViewUtils;
import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.PatientDetail;
import com.renvitec.ui_library.utils.DensityUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UnknownMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 给消息添加一个文字标签
 *
 */

public class LabelTextMessageAdapter extends CircleAvatarMessageAdapter {

    private Context context;
    /**
     * Starts empty, so bindView does nothing until a non-empty map is set.
     */
    private Map<String, PatientDetail.PatientTag> labelMap = new HashMap<>();

    public LabelTextMessageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setLabelData(Map<String, PatientDetail.PatientTag> tMap) {
        // A null map is ignored and the old one kept. A non-null map is stored by reference, so
        // later edits by the caller are seen at the next rebind.
        if(tMap != null) {
            this.labelMap = tMap;
            notifyDataSetChanged();
        }
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        View view = super.newView(context, position, group);
        // Without a context no label is added, and bindView then returns early because the tag is
        // missing.
        if (this.context != null) {
            TextView labelView = new TextView(this.context);
            labelView.setGravity(Gravity.CENTER);
            labelView.setVisibility(View.GONE);
            labelView.setTextColor(ContextCompat.getColor(this.context, R.color.color_ffffff));
            // The float overload takes scaled pixels, so this is 10sp.
            labelView.setTextSize(10);
            labelView.setLines(1);
            labelView.setIncludeFontPadding(false);
            labelView.setEllipsize(TextUtils.TruncateAt.END);//一行显示不完的情况下用...代替

            labelView.setMinWidth(ViewUtils.dpToPx(40.0F));
            ((RelativeLayout) view).addView(labelView);
            view.setTag(R.id.rong_add_tag, labelView);
        }
        return view;
    }

    @Override
    protected void bindView(View view, int position, UIMessage data) {
        super.bindView(view, position, data);
        // With no entries the label is neither filled nor repositioned.
        if (labelMap.size() <= 0) {
            return;
        }
        if (view == null
                || view.getTag(R.id.rong_add_tag) == null
                || data == null
                || data.getContent() == null
                || RongContext.getInstance() == null
                || data.getConversationType() != Conversation.ConversationType.GROUP) {
            return;
        }

        IContainerItemProvider.MessageProvider messageProvider = RongContext.getInstance().getMessageTemplate(data.getContent().getClass());
        ProviderTag messageProviderTag = RongContext.getInstance().getMessageProviderTag(data.getContent().getClass());
        if (messageProvider == null) {
            messageProvider = RongContext.getInstance().getMessageTemplate(UnknownMessage.class);
            messageProviderTag = RongContext.getInstance().getMessageProviderTag(UnknownMessage.class);
        }
        if (messageProvider == null || messageProviderTag == null) {
            return;
        }
        TextView labelView = (TextView) view.getTag(R.id.rong_add_tag);

        // Hidden on every bind because rows are recycled. It is shown again below only for a
        // sender that has a tag.
        labelView.setVisibility(View.GONE);

        if(!messageProviderTag.showPortrait()) {
            return;
        }

        // A sender mapped to null leaves the label hidden.
        if(labelMap.containsKey(data.getSenderUserId())) {
            PatientDetail.PatientTag patientTag = labelMap.get(data.getSenderUserId());
            if(patientTag != null) {
                labelView.setText(StringUtils.emptyIfNull(patientTag.tagName));
                GradientDrawable gradientDrawable = new GradientDrawable();
                // A 10dp radius is more than half of the 18dp height set below, so the short ends
                // come out fully rounded.
                gradientDrawable.setCornerRadius(ViewUtils.dpToPx(10.0F));
                try {
                    // parseColor throws on a malformed or null tagColor. Any such failure falls
                    // back to #18a2ff instead of leaving the row half bound.
                    gradientDrawable.setColor(Color.parseColor(patientTag.tagColor));
                }catch (Exception e) {
                    e.printStackTrace();
                    gradientDrawable.setColor(Color.parseColor("#18a2ff"));
                }
                ViewCompat.setBackground(labelView, gradientDrawable);
                labelView.setVisibility(View.VISIBLE);
            }
        }

        if (labelView.getVisibility() == View.VISIBLE) {
            // Layout params are rebuilt on each bind because a recycled row may show a received
            // message one time and a sent one the next.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    DensityUtils.dpToPx(context,40), DensityUtils.dpToPx(context,18));
            // -9dp is half the 18dp height. With bottom alignment, the label sits half over the
            // avatar's lower edge and half below it.
            layoutParams.bottomMargin = DensityUtils.dpToPx(context,-9);
            if(data.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.rc_left);
            } else if(data.getMessageDirection() == Message.MessageDirection.SEND) {
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.rc_right);
                // 与右边头像起始边对齐
                layoutParams.addRule(RelativeLayout.ALIGN_START,R.id.rc_right);
            } else {
                // Other directions hide the label, though the params are still applied.
                labelView.setVisibility(View.GONE);
            }
            labelView.setLayoutParams(layoutParams);
        }
    }

}
