/*
 * Inflates layout_wm_input_more and shows action items in its ViewPager through
 * InputActionsPageAdapter, after removing duplicates.
 */
package com.ixsavan.wemay.lib.wmim_kit.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ixsavan.wemay.lib.wmim_kit.R;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class WMInputMoreLayout extends LinearLayout {

    private void initViews() {
        inflate(getContext(), R.layout.layout_wm_input_more, this);
    }

    public WMInputMoreLayout(Context context) {
        this(context, null);
    }

    public WMInputMoreLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WMInputMoreLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WMInputMoreLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Removes repeats while keeping first-seen order, using MentionItem equality. The given list
     * is changed in place and returned; for example, [A, B, A] becomes [A, B].
     */
    private static List<MentionItem> dedupeActions(List<MentionItem> actions) {
        Set<MentionItem> deduped = new LinkedHashSet<>();
        deduped.addAll(actions);
        actions.clear();
        actions.addAll(deduped);
        return actions;
    }

    /**
     * The caller's list is deduplicated in place, and layout_wm_input_more must contain viewPager.
     * Each call installs a new adapter.
     */
    public void setActions(List<MentionItem> actions) {
        ViewPager viewPager = findViewById(R.id.viewPager);
        actions = dedupeActions(actions);
        viewPager.setAdapter(new InputActionsPageAdapter(viewPager, actions));
    }
}
