/*
 * Shows every available patient tag as a clickable chip and mirrors which of them are currently
 * chosen in a linked EditTagLayout. setTags stores that editor and builds one TextView per tag,
 * styling each as selected or normal from the editor's shared tags list. A click passes the chip's
 * text to the editor's addTag or delTag. The chip's own look does not change on click;
 * updateSelected must be called afterwards to restyle every chip from the editor's updated list.
 */
package com.renvitec.doctor.mvvm.common.widget.flow.patient;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.PatientInfo;
import com.renvitec.doctor.mvvm.common.widget.flow.FlowLayout;

import java.util.List;

/**
 * 所有标签
 */
public class AllTagLayout extends FlowLayout implements View.OnClickListener {

    /**
     * Editor whose public tags list decides which chips look selected; it is only set in setTags,
     * so isTagSelected and updateSelected need setTags to have run first.
     */
    private EditTagLayout editTagLayout;

    public AllTagLayout(Context context) {
        this(context, null);
    }

    public AllTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A name counts as selected when the editor's list holds a tag of that name with any flag
     * other than 1, since flag 1 entries are ones the editor has removed and no longer shows.
     */
    private boolean isTagSelected(String tag) {
        if (editTagLayout.tags == null || editTagLayout.tags.isEmpty()) {
            return false;
        }
        for (PatientInfo.PatientTag patientTag : editTagLayout.tags) {
            if (patientTag.flag != 1) {
                if (tag.equals(patientTag.tagName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private TextView newTagView(PatientInfo.PatientTag patientTag) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(14);
        textView.setMaxLines(1);
        textView.setIncludeFontPadding(false);
        textView.setText(patientTag.tagName);
        if (isTagSelected(patientTag.tagName)) {
            textView.setSelected(true);
            textView.setBackgroundResource(R.drawable.bg_tag_selected);
            textView.setTextColor(0xFF18A2FF);
        } else {
            textView.setSelected(false);
            textView.setBackgroundResource(R.drawable.bg_tag_normal);
            textView.setTextColor(0xFF333333);
        }
        textView.setOnClickListener(this);
        return textView;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Hands the click to VdsAgent before the tag is handled.
        VdsAgent.onClick(this, v);
        TextView textView = (TextView) v;
        String tag = textView.getText().toString();
        // A selected chip is deleted at once, because force true skips the editor's
        // highlight-first step; an unselected chip is added, which the editor may refuse once it
        // holds ten tags.
        if (v.isSelected()) {
            if (editTagLayout != null) {
                editTagLayout.delTag(tag, true);
            }
        } else {
            if (editTagLayout != null) {
                editTagLayout.addTag(tag);
            }
        }
    }

    public void setTags(EditTagLayout layout, List<PatientInfo.PatientTag> aTags) {
        this.editTagLayout = layout;
        if (aTags == null || aTags.isEmpty()) {
            return;
        }
        // Walking backwards and inserting each view at index 0 keeps list order ahead of any
        // existing children: for A, B, C, C goes in first, then B before it, then A.
        for (int i = aTags.size() - 1; i > -1; i--) {
            addView(newTagView(aTags.get(i)), 0);
        }
    }

    /**
     * Children are assumed to be the TextViews built by newTagView, since each is cast without a
     * check.
     */
    public void updateSelected() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tagLabelView = (TextView) getChildAt(i);
            if (isTagSelected(tagLabelView.getText().toString())) {
                tagLabelView.setSelected(true);
                tagLabelView.setBackgroundResource(R.drawable.bg_tag_selected);
                tagLabelView.setTextColor(0xFF18A2FF);
            } else {
                tagLabelView.setSelected(false);
                tagLabelView.setBackgroundResource(R.drawable.bg_tag_normal);
                tagLabelView.setTextColor(0xFF333333);
            }
        }
    }
}
