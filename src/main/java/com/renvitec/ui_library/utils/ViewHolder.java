package com.renvitec.ui_library.utils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 不需要持有view的引用
 * The type View holder.
 *
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Generic holder that looks views up by id on demand instead of caching them.
     */
    public ViewHolder(final View itemView) {
        super(itemView);
    }

    /**
     * Of view holder.
     *
     * @param itemView the item view
     * @return the view holder
     */
    public static ViewHolder of(@NonNull final View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Of view holder.
     *
     * @param parent        the parent
     * @param itemViewResID the item view res id
     * @return the view holder
     */
    public static ViewHolder of(final ViewGroup parent, @LayoutRes int itemViewResID) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemViewResID, parent, false));
    }

    /**
     * Sets on click listener.
     *
     * @param listener the listener
     */
    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    /**
     * Find view by id t.
     *
     * @param <T> the type parameter
     * @param id  the id
     * @return the t
     */
    public <T extends View> T findViewById(@IdRes int id) {
        // The cast to T is unchecked. Asking for the wrong view type fails with ClassCastException
        // at the caller, not here.
        return itemView.findViewById(id);
    }

    /**
     * Sets text.
     *
     * @param id      the id
     * @param content the content
     */
    public void setText(@IdRes int id, CharSequence content) {
        ((TextView) findViewById(id)).setText(TextUtils.isEmpty(content) ? "" : content);
    }
}
