/*
 * Builds charge-item rows for a service balance screen: a title row, one row per SubTerm, and, for
 * SubTerms with hospital charge descriptions, child rows inside a list that opens and closes when
 * the name area is tapped. Every row is a new ConstraintLayout used as the inflation root and
 * sized to full width and wrap-content height. Parent and child rows share setAmountText and
 * setStatusText, so both format amounts and status codes the same way. Count is always shown as 1.
 */
package com.renvitec.doctor.views.assistant.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvitec.base.util.ViewUtils;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.view.distribution.ListUtils;
import com.renvitec.doctor.views.assistant.model.ServiceBalance;

public class TermViewBuilder {

    /**
     * 适用医院计价项(子节点)
     *
     * @param isOutPackage 是否是包外项
     */
    private static ConstraintLayout createSubTermView(
            Context context, LayoutInflater inflater, ServiceBalance.ChargeDesc item,boolean isOutPackage) {
        // The new ConstraintLayout is passed as the inflation root, so the layout's views attach
        // to it and the findViewById calls below search inside it.
        ConstraintLayout subTermView = new ConstraintLayout(context);
        inflater.inflate(R.layout.fragment_assistant_complete_component_term_sub, subTermView);
        subTermView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvTermName = subTermView.findViewById(R.id.tv_term_name_sub);
        TextView tvTermCount = subTermView.findViewById(R.id.tv_term_count_sub);
        TextView tvTermAmount = subTermView.findViewById(R.id.tv_term_amount_sub);
        TextView tvTermStatus = subTermView.findViewById(R.id.tv_term_status_sub);

        ViewUtils.setText(tvTermName, item.hospitalChargeName);
        // 数量 固定为1
        tvTermCount.setText("1");
        // 计价项金额
        setAmountText(tvTermAmount, item.amount,isOutPackage);
        // 计价项状态
        setStatusText(tvTermName, tvTermCount, tvTermAmount, tvTermStatus, item.status,isOutPackage);
        return subTermView;
    }

    /**
     * @param isOutPackage 是否是包外项目
     */
    public static ConstraintLayout createTermView(
            Context context, LayoutInflater inflater, ServiceBalance.SubTerm item,boolean isOutPackage) {
        ConstraintLayout termView = new ConstraintLayout(context);
        inflater.inflate(R.layout.fragment_assistant_complete_component_term, termView);
        termView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvTermName = termView.findViewById(R.id.tv_term_name);
        TextView tvTermCount = termView.findViewById(R.id.tv_term_count);
        TextView tvTermAmount = termView.findViewById(R.id.tv_term_amount);
        TextView tvTermStatus = termView.findViewById(R.id.tv_term_status);

        String temName = TextUtils.isEmpty(item.collectionName) ? item.hisChargeDicName : item.collectionName;
        ViewUtils.setText(tvTermName, temName);
        // 数量 固定为1
        tvTermCount.setText("1");
        // 计价项金额
        setAmountText(tvTermAmount, item.amount,isOutPackage);

        // With child descriptions, the parent passes status -1, which leaves its status text
        // blank, because each child row shows its own status.
        if (ListUtils.isEmpty(item.hospitalChargeDescList)) {
            // 计价项状态
            setStatusText(tvTermName, tvTermCount, tvTermAmount, tvTermStatus, item.status,isOutPackage);
        } else {
            // 计价项状态
            setStatusText(tvTermName, tvTermCount, tvTermAmount, tvTermStatus, -1,isOutPackage);
            // 展开收起图标
            ImageView imgToggleSubTerm = termView.findViewById(R.id.img_toggle_sub_term);
            // The open/close icon is made visible only on rows that have child rows.
            imgToggleSubTerm.setVisibility(View.VISIBLE);
            LinearLayout layoutTermSub = termView.findViewById(R.id.layout_term_sub);

            for (ServiceBalance.ChargeDesc chargeDesc : item.hospitalChargeDescList) {
                ConstraintLayout subTermView =
                        createSubTermView(context, inflater, chargeDesc,isOutPackage);
                layoutTermSub.addView(subTermView);
            }

            // The selected state starts false, so the first tap takes the else branch: children
            // shown and the close icon set; a second tap hides them and sets the open icon.
            termView
                    .findViewById(R.id.layout_term_name)
                    .setOnClickListener(
                            v -> {
                                boolean selected = v.isSelected();
                                v.setSelected(!selected);
                                if (selected) {
                                    imgToggleSubTerm.setImageResource(R.mipmap.ic_assistant_term_open);
                                    layoutTermSub.setVisibility(View.GONE);
                                } else {
                                    imgToggleSubTerm.setImageResource(R.mipmap.ic_assistant_term_close);
                                    layoutTermSub.setVisibility(View.VISIBLE);
                                }
                            });
        }
        return termView;
    }

    /**
     * Builds only the title row; the caller places it above the term rows.
     */
    public static ConstraintLayout createTermTitleView(
            Context context, LayoutInflater inflater) {
        ConstraintLayout termHeaderView = new ConstraintLayout(context);
        inflater.inflate(R.layout.fragment_assistant_complete_component_term_title, termHeaderView);
        termHeaderView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return termHeaderView;
    }

    /**
     * amount is shown as sent, with a prefix from its parsed value: positive becomes "¥", or "+¥"
     * for out-of-package terms, and negative becomes "-¥" before the text without its minus sign.
     */
    private static void setAmountText(TextView textView, String amount,boolean isOutPackage) {
        // Example: "12.5" with isOutPackage gives "+¥12.5" and without it "¥12.5"; "-3" gives
        // "-¥3" in either case; "0" gives "¥0".
        double tvTermAmountText = ViewUtils.parseDoubleSafe(amount);
        if (tvTermAmountText > 0) {
            textView.setText(String.format(isOutPackage?"+¥%s":"¥%s", amount));
        } else if (tvTermAmountText < 0) {
            textView.setText(String.format("-¥%s", amount.replaceFirst("-", "")));
        } else {
            textView.setText(String.format("¥%s", amount));
        }
    }

    /**
     * Only the status view is changed: 3 is shown as in progress with its own color, 2 as used, 0
     * or 1 as unused, and any other code, including -1, as blank.
     */
    private static void setStatusText(
            TextView tvTermName,
            TextView tvTermCount,
            TextView tvTermAmount,
            TextView tvTermStatus,
            int status,boolean isOutPackage) {
        if (status == 3) {
            tvTermStatus.setText("处理中");
            tvTermStatus.setTextColor(0xFFFE4308);
        }  else if (status == 2) {
            tvTermStatus.setText("已使用");
        } else if (status == 0 || status == 1) {
            tvTermStatus.setText("未使用");
        } else {
            tvTermStatus.setText("");
        }

    }
}
