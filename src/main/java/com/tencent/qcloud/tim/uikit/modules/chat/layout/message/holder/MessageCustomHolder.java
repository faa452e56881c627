/*
 * Gives a custom message row a container into which the app's own view is placed, replacing
 * whatever was there before. In this class, the two add methods behave the same.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;

/**
 * The holder of a custom message row: the app's views go in as the whole row or as the content of
 * the row's bubble (the item view's content container).
 */
public class MessageCustomHolder extends RecyclerView.ViewHolder implements ICustomMessageViewGroup, IBaseViewHolder {

    private final ViewGroup content;

    public MessageCustomHolder(View itemView) {
        super(itemView);
        // When the item view is a ViewGroup, it is itself the container.
        content = itemView instanceof ViewGroup ? (ViewGroup) itemView : new FrameLayout(itemView.getContext());
    }

    public Context getContext() {
        return itemView.getContext();
    }

    @Override
    public void addMessageItemView(View view) {
        content.removeAllViews();
        // A view still attached elsewhere is detached first, because addView rejects a child that
        // already has a parent. Clearing the container first means a rebind replaces the old view
        // instead of stacking a second one.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        content.addView(view);
    }

    @Override
    public void addMessageContentView(View view) {
        content.removeAllViews();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        content.addView(view);
    }
}
