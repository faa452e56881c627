/*
 * Carries per-bind settings from RecyclerAdapter to ViewHolderManager.bind. Every setter returns
 * this, so the adapter builds one in a single chained expression.
 */
package com.lorritor.multi.adapter.holder;

import com.lorritor.multi.listener.HolderClickListener;
import com.lorritor.multi.listener.HolderLongClickListener;

public class ViewHolderConfig {

    private int position;
    /**
     * Total row count including headers and footers, as passed by RecyclerAdapter.
     */
    private int itemCount;

    /**
     * Either listener may be null, and bind then clears that listener from the item view.
     */
    private HolderClickListener clickListener;
    private HolderLongClickListener longClickListener;

    public HolderClickListener getClickListener() {
        return clickListener;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getPosition() {
        return position;
    }

    public HolderLongClickListener getLongClickListener() {
        return longClickListener;
    }

    public ViewHolderConfig setClickListener(HolderClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public ViewHolderConfig setItemCount(int itemCount) {
        this.itemCount = itemCount;
        return this;
    }

    public ViewHolderConfig setPosition(int position) {
        this.position = position;
        return this;
    }

    public ViewHolderConfig setLongClickListener(HolderLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
        return this;
    }
}
