/*
 * Click listener that ViewHolderManager.bind sets on item views. It finds the clicked view's
 * holder through HolderLookup and calls onHolderClick, ignoring views that carry no holder tag.
 */
package com.lorritor.multi.listener;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorritor.multi.adapter.holder.BaseViewHolder;

public abstract class HolderClickListener implements View.OnClickListener {
    public abstract void onHolderClick(BaseViewHolder holder);
    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        BaseViewHolder holder = HolderLookup.findHolder(v);

        if (holder == null) {
            return;
        }

        this.onHolderClick(holder);
    }
}
