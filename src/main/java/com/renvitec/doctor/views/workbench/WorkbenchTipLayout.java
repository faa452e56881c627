/*
 * Shows a top activity tip with an optional action link, and opens the page that matches the tip's
 * type when the link is tapped. setTipInfo styles and fills the view and binds the link to the
 * given tip. A tap goes through onActionClick to handleAction, which switches on the type string.
 * Type "5" gets the ic_notpass icon and work_bench_tip colours; every other type gets the notice
 * icon and colours.
 */
package com.renvitec.doctor.views.workbench;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvitec.base.net.ProfilerUtils;
import com.renvitec.base.util.JsonUtils2;
import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.ActionTip;
import com.renvitec.doctor.mvvm.app.PageInterceptor;
import com.renvitec.doctor.utils.AppUtils;

import java.util.Map;

/**
 * 顶部活动提示
 */
public class WorkbenchTipLayout extends ConstraintLayout {
    private TextView tipTextView;
    private TextView actionTextView;

    public WorkbenchTipLayout(Context context) {
        super(context);
        initView(context);
    }

    public WorkbenchTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WorkbenchTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Ignores a tap that comes too soon after the previous one, as judged by
     * AppUtils.isClickIntervalPassed. It also ignores a tap when the context is not an Activity,
     * since several branches cast the context to one. Types "1" and "5" open the same role_auth
     * page, and unknown types do nothing.
     */
    private void handleAction(ActionTip actionData) {
        if (!AppUtils.isClickIntervalPassed() || getContext() == null || !(getContext() instanceof Activity)) {
            return;
        }
        switch (actionData.type) {
            case "1":
                PageInterceptor.openWebPageWithLife(((Activity) getContext()), "", ProfilerUtils.INSTANCE.getUrl("role_auth"), 0);
                break;
            case "2":
                // Opens the page only when the configured avatarupload URL is non-empty.
                String jumpUrl = ProfilerUtils.INSTANCE.getUrl("avatarupload");
                if (!TextUtils.isEmpty(jumpUrl)) {
                    PageInterceptor.openWebPage(getContext(), "", jumpUrl, 0);
                }
                break;
            case "3":
                PageInterceptor.openPersonInfo(((Activity) getContext()), false);
                break;
            case "4":
                // Type "4" parses param into a string map and opens its jumpUrl entry, skipping a
                // missing or empty value.
                Map<String, String> infoMap = JsonUtils2.parseStringMap(actionData.param);
                if (infoMap.containsKey("jumpUrl")) {
                    String infoMsg = infoMap.get("jumpUrl");
                    if (!TextUtils.isEmpty(infoMsg)) {
                        PageInterceptor.openWebPageWithLife(getContext(), "", infoMsg, 0);
                    }
                }
                break;
            case "5":
                PageInterceptor.openWebPageWithLife(((Activity) getContext()), "", ProfilerUtils.INSTANCE.getUrl("role_auth"), 0);
                break;
            default:
                //do nothing
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fragment_workbench_tip, this, true);
        tipTextView = findViewById(com.renvitec.docwenzhou2.R.id.textViewTip);
        actionTextView = findViewById(R.id.textViewAction);
    }

    private void onActionClick(ActionTip action, View view) {
        handleAction(action);
    }

    /**
     * A null tip or empty tip text hides the view and clears both texts, so stale text cannot
     * reappear the next time the view is shown.
     */
    public void setTipInfo(final ActionTip info) {
        if (info == null || TextUtils.isEmpty(info.tip)) {
            this.setVisibility(GONE);
            tipTextView.setText("");
            actionTextView.setText("");
            return;
        }
        this.setVisibility(VISIBLE);
        if ("5".equalsIgnoreCase(info.type)) {
            Drawable mStatusfDrawable = getResources().getDrawable(R.mipmap.ic_notpass);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are first
            // set to the drawable's minimum size. A freshly loaded drawable can otherwise have
            // empty bounds and not show.
            mStatusfDrawable.setBounds(0, 0, mStatusfDrawable.getMinimumWidth(),
                    mStatusfDrawable.getMinimumHeight());
            tipTextView.setCompoundDrawables(mStatusfDrawable, null, null, null);
            tipTextView.setTextColor(getResources().getColor(R.color.work_bench_tip));
            this.setBackground(getResources().getDrawable(R.drawable.bg_ffeaea_radius_4));
        } else {
            Drawable mStatusfDrawable = getResources().getDrawable(R.mipmap.ic_notice);
            mStatusfDrawable.setBounds(0, 0, mStatusfDrawable.getMinimumWidth(),
                    mStatusfDrawable.getMinimumHeight());
            tipTextView.setCompoundDrawables(mStatusfDrawable, null, null, null);
            tipTextView.setTextColor(getResources().getColor(R.color.work_bench_tip_normal));
            this.setBackground(getResources().getDrawable(R.drawable.bg_fff3e1_radius_4));
        }

        if (!TextUtils.isEmpty(info.tip)) {
            tipTextView.setText(info.tip);
        }
        // When there is link text, the tap handler captures this tip. Without link text, the
        // handler is removed, so a tap cannot trigger the previous tip's action.
        if (!TextUtils.isEmpty(info.linkTxt)) {
            actionTextView.setText(info.linkTxt);
            actionTextView.setOnClickListener((v) -> onActionClick(info, v));
        } else {
            actionTextView.setText("");
            actionTextView.setOnClickListener(null);
        }
    }
}
