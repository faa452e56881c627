/*
 * Binds a list footer that shows a hint text together with either a progress bar or two line
 * views, never both at once.
 */
package com.renvitec.doctor.views.comm.manager;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.ProgressHintItem;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager;

public class LoadMoreItem extends LayoutViewHolderManager<ProgressHintItem> {

    @Override
    protected int getLayoutRes() {
        return R.layout.item_load_more;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder vh, @NonNull ProgressHintItem itemBean) {
        ProgressBar progressBar;
        TextView textHint, line1, line2;

        progressBar = findViewInHolder(vh, R.id.progress_bar);
        textHint = findViewInHolder(vh, R.id.text_view_hint);
        line1 = findViewInHolder(vh, R.id.line_1);
        line2 = findViewInHolder(vh, R.id.line_2);

        textHint.setText(itemBean.showHint);
        // The single showProgressBar flag drives all three views. When true, the bar shows and
        // both lines are GONE. When false, the bar is GONE and both lines show. All three are set
        // on every bind, so a reused footer cannot keep views from the other state.
        progressBar.setVisibility(itemBean.showProgressBar ? View.VISIBLE : View.GONE);

        line1.setVisibility(itemBean.showProgressBar ? View.GONE : View.VISIBLE);
        line2.setVisibility(itemBean.showProgressBar ? View.GONE : View.VISIBLE);
    }
}
