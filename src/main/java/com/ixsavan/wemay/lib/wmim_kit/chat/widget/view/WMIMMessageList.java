/*
 * RecyclerView used as the chat message list. Every touch event goes through RecyclerView's normal
 * dispatch. It also keeps an input-method reference that a caller provides through
 * setInputMethodProxy.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.input.InputMethod;

public class WMIMMessageList extends RecyclerView {
    private static final String TAG = "WMIMMessageList";

    private static final boolean DEBUG = false;

    /**
     * Stored exactly as given. It stays null until setInputMethodProxy is called.
     */
    private InputMethod inputMethodProxy;

    public WMIMMessageList(@NonNull Context context) {
        this(context,null);
    }

    public WMIMMessageList(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs, 0);
    }

    public WMIMMessageList(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        e.getActionMasked();

        // The result is whatever RecyclerView's own dispatch returns, so touch behaviour is the
        // same as a plain RecyclerView.
        return super.dispatchTouchEvent(e);
    }

    public void setInputMethodProxy(InputMethod inputMethodProxy) {
        this.inputMethodProxy = inputMethodProxy;
    }
}
