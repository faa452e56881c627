/*
 * Wraps a WMIMReconnect inflated from its own layout and relays that view's state changes to a
 * TipsStateListener. It passes itself to the listener, so the receiver can adjust this tips view.
 * setState forwards to the inner view, so programmatic changes and taps reach the callback through
 * the same path.
 */
package com.ixsavan.wemay.lib.wmim_kit.ext.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsavan.wemay.lib.wmim_kit.R;

public class WMIMReconnectTips extends FrameLayout implements WMIMReconnect.StateChangeListener {

    private static final String  TAG   = "WMIMReconnectTips";
    private static final boolean DEBUG = false;


    public interface TipsStateListener {
        /**
         * status 回调监听
         *
         * @param tips         可控制显示状态
         * @param oldState     旧状态
         * @param currentState 当前状态
         */
        void onStateChanged(WMIMReconnectTips tips, WMIMReconnect.State oldState, WMIMReconnect.State currentState);
    }

    private final WMIMReconnect reconnect;

    private TipsStateListener callback;

    public WMIMReconnectTips(@NonNull Context context) {
        this(context, null);
    }

    public WMIMReconnectTips(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WMIMReconnectTips(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View reconnectContainer = LayoutInflater.from(context).inflate(R.layout.layout_wmim_reconnect_tips, this, false);
        // The r_reconnect view in the layout must be a WMIMReconnect, or this assignment fails
        // with a cast error.
        reconnect = reconnectContainer.findViewById(R.id.r_reconnect);
        // Registering here replaces any listener previously set on the inner view, because it
        // holds only one.
        reconnect.setStateChangedListener(this);

        addView(reconnectContainer);
    }

    @Override
    public void onStateChanged(WMIMReconnect.State oldState, WMIMReconnect.State target) {
        // Without a callback, state changes are dropped silently.
        if (callback != null) {
            callback.onStateChanged(this, oldState, target);
        }
    }

    public void setCb(TipsStateListener callback) {
        this.callback = callback;
    }

    /**
     * 设置状态
     *
     * @param state {@link WMIMReconnect.State}
     */
    public void setState(WMIMReconnect.State state) {
        // Passing the state already shown triggers no callback, because the inner view ignores
        // unchanged states.
        reconnect.setState(state);
    }
}
