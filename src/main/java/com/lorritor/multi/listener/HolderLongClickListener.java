/*
 * Long-click counterpart of HolderClickListener that passes the item view's holder to
 * onHolderLongClick.
 */
package com.lorritor.multi.listener;

import android.view.View;

import com.lorritor.multi.adapter.holder.BaseViewHolder;

public abstract class HolderLongClickListener implements View.OnLongClickListener {
    protected abstract void onHolderLongClick(BaseViewHolder holder);

    @Override
    public boolean onLongClick(View v) {
        BaseViewHolder holder = HolderLookup.findHolder(v);

        // Returning false leaves the long press unconsumed when no holder is tagged; true marks it
        // as handled.
        if (holder == null) {
            return false;
        }

        this.onHolderLongClick(holder);

        return true;
    }
}
