/*
 * Floating new-message tip. Each of its four constructors only inflates a fixed layout into the
 * view itself, and it adds no state or behaviour beyond what LinearLayout provides.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixsavan.wemay.lib.wmim_kit.R;

public class WMIMNewMsgTipFloatView extends LinearLayout {

    public WMIMNewMsgTipFloatView(Context context) {
        super(context);
        initView(context);
    }

    public WMIMNewMsgTipFloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WMIMNewMsgTipFloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public WMIMNewMsgTipFloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, the layout's views are added as children of this LinearLayout
        // instead of being returned as a separate view.
        LayoutInflater.from(context).inflate(R.layout.layout_new_msg_float_view, this, true);
    }
}
