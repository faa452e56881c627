/*
 * Plain ViewHolder that carries the manager that created it and the item last bound to it, both
 * assigned by RecyclerAdapter. getItemPosition returns the adapter position boxed as an Object.
 */
package com.lorritor.multi.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public ViewHolderManager holderManager;

    public Object item;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public Object getItem() {
        return item;
    }

    public Object getItemPosition() {
        return getAdapterPosition();
    }

    public ViewHolderManager getHolderManager() {
        return holderManager;
    }

}
