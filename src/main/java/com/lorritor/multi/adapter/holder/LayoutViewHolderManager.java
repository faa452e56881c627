/*
 * Manager for item types backed by one layout. createViewHolder inflates getLayoutRes into the
 * parent without attaching it and wraps it in a plain BaseViewHolder. It then runs the
 * onViewHolderCreated hook once on each new holder before returning it, so per-holder setup
 * belongs there, not in bindItem.
 */
package com.lorritor.multi.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public abstract class LayoutViewHolderManager<T> extends ViewHolderManager<T, BaseViewHolder> {

    @LayoutRes
    protected abstract int getLayoutRes();

    protected void onViewHolderCreated(@NonNull BaseViewHolder vh) {
    }

    @Override
    public abstract void bindItem(@NonNull BaseViewHolder holder, @NonNull T item);

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View itemView = inflate(this.getLayoutRes(), parent);

        BaseViewHolder vh = new BaseViewHolder(itemView);

        this.onViewHolderCreated(vh);

        return vh;
    }
}
