/*
 * Base class for per-type managers. createViewHolder builds a holder for one view type. bind runs
 * on every bind, installs the config's click and long-click listeners on the item view, then hands
 * the item to the subclass's bindItem. The protected helpers inflate layouts and find child views
 * for subclasses.
 */
package com.lorritor.multi.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewHolderManager<T, V extends BaseViewHolder> {

    /**
     * attachToRoot is false because RecyclerView adds item views itself; the parent only supplies
     * the context and layout params.
     */
    protected View inflate(@LayoutRes int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @NonNull
    public abstract V createViewHolder(@NonNull ViewGroup parent);

    public abstract void bindItem(@NonNull V holder, @NonNull T item);

    public final int getPosition(@NonNull RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    protected <T extends View> T findView(View parent, int viewId) {
        // The result is cast to whatever view type the caller assigns it to, with no check.
        return parent.findViewById(viewId);
    }

    protected <T extends View> T findViewInHolder(RecyclerView.ViewHolder holder, int viewId) {
        return this.findView(holder.itemView, viewId);
    }

    public void bind(@NonNull V holder, @NonNull T item, @NonNull ViewHolderConfig config) {
        holder.itemView.setOnClickListener(config.getClickListener());
        holder.itemView.setOnLongClickListener(config.getLongClickListener());

        this.bindItem(holder, item);
    }
}
