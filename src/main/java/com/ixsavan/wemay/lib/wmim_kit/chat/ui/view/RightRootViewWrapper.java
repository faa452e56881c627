/*
 * Right-side variant of the message frame. It inflates layout_message_frame_r instead of the
 * default frame and reports RIGHT to applyCustomGravity. After the base constructor has built the
 * holder, it hides the name and time views.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;

/**
 * 描述: 右侧rootView包装器
 */
@SuppressLint("ViewConstructor")
public class RightRootViewWrapper extends RootViewWrapper {
    private static final String TAG = "RightRootViewWrapper";
    private static final boolean DEBUG = false;

    public RightRootViewWrapper(Context context, LayoutInflater inflater, View childView, MessageContext pageInfo) {
        super(context, inflater, childView, pageInfo);
        // Has to follow super, because the holder is built in the base constructor. getLayoutRes
        // is also called from there, so this class's override already applies during construction.
        hideUnusedViews();
    }

    public RightRootViewWrapper(Context context, LayoutInflater inflater, int childLayoutId, MessageContext pageInfo) {
        super(context, inflater, childLayoutId, pageInfo);
        hideUnusedViews();
    }

    private void hideUnusedViews() {
        holder.nameView.setVisibility(View.GONE);
        holder.timeView.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_message_frame_r;
    }

    @Override
    public WMIMUIViewDirection getDirection() {
        return WMIMUIViewDirection.RIGHT;
    }
}
