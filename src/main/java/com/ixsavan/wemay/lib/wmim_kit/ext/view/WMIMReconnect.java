/*
 * A retry banner view with two states. RECONNECT shows a tappable prompt with the animation
 * hidden; RECONNECTING disables taps and plays a Lottie animation. A change comes either from
 * setState or from a tap, which flips the state. Both paths store the new state and then run
 * onStateChanged, which redraws the view and passes old and new state to the external listener.
 * The reconnecting flag mirrors what is drawn, so the animation can resume when the view is
 * attached again.
 */
package com.ixsavan.wemay.lib.wmim_kit.ext.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.utils.IntentUtils;

public class WMIMReconnect extends FrameLayout {

    private static final boolean DEBUG = false;
    private static final String  TAG   = "WMIMReconnect";

    public interface StateChangeListener {
        /**
         * 状态监听
         *
         * @param oldState old State
         * @param state    state
         */
        void onStateChanged(State oldState, State state);
    }

    public enum State {
        /**
         * 重连
         */
        RECONNECT,
        /**
         * 重连中
         */
        RECONNECTING
    }

    private final LottieAnimationView animationView;
    private final TextView            tipsText;
    private final ConstraintLayout    container;

    /**
     * Both change paths go through this single entry, so redraw and notification always happen
     * together.
     */
    private final StateChangeListener internalListener = this::onStateChanged;

    private StateChangeListener stateChangedListener;
    /**
     * The constructor does not redraw, so until the first change the view shows whatever the
     * layout file defines.
     */
    private State               state                  = State.RECONNECT;

    private boolean reconnecting;

    public WMIMReconnect(@NonNull Context context) {
        this(context, null);
    }

    public WMIMReconnect(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WMIMReconnect(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(R.layout.layout_wmim_reconnect, this,
                                                         false);
        container = root.findViewById(R.id.cl_reconnect);
        animationView = root.findViewById(R.id.lav_reconnect);
        tipsText = root.findViewById(R.id.tv_reconnect);

        // Once RECONNECTING is drawn the container is disabled and its click listener no longer
        // fires, so in practice taps move the view only from RECONNECT to RECONNECTING.
        container.setOnClickListener(this::onRetryClick);

        addView(root);
    }

    private void onStateChanged(State oldState, State state) {
        // Any state other than RECONNECT is drawn as reconnecting.
        if (State.RECONNECT == state) {
            showReconnectState();
        } else {
            showReconnectingState();
        }
        if (stateChangedListener != null) {
            stateChangedListener.onStateChanged(oldState, state);
        }
    }

    private void onRetryClick(View v) {
        // Taps that IntentUtils.isFastClick reports are dropped without changing state.
        if (IntentUtils.isFastClick(v)) {
            return;
        }
        State newState = State.RECONNECT == state ? State.RECONNECTING : State.RECONNECT;
        // The field is updated before the listener runs, so callbacks that set the state again
        // are not overwritten afterwards.
        State oldState = state;
        state = newState;
        internalListener.onStateChanged(oldState, newState);
    }

    private static void logStateChange(State old, State target) {
        Log.d(TAG, String.format("%s -> %s", old, target));
    }

    /**
     * 重置
     */
    private void resetState() {
        setState(State.RECONNECT);
    }

    /**
     * 显示  -- 重连
     */
    private void showReconnectState() {
        tipsText.setEnabled(true);
        container.setEnabled(true);

        // The animation is cancelled before the view is hidden, so it does not keep running while
        // invisible.
        animationView.cancelAnimation();
        animationView.setVisibility(View.GONE);
        tipsText.setText(R.string.wmim_reconnect);
        reconnecting = false;
    }

    /**
     * 显示  -- 重连中
     */
    private void showReconnectingState() {
        tipsText.setEnabled(false);
        container.setEnabled(false);

        animationView.playAnimation();

        animationView.setVisibility(View.VISIBLE);
        tipsText.setText(R.string.wmim_reconnecting);
        reconnecting = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the animation after reattachment if the view was left in the reconnecting
        // state.
        if (reconnecting) {
            animationView.playAnimation();
        }
    }

    /**
     * 设置状态
     *
     * @param state {@link State}
     */
    public void setState(State state) {
        // Setting the current state is a no-op: there is no redraw and no listener call.
        if (state != this.state) {
            State oldState = this.state;
            this.state = state;
            internalListener.onStateChanged(oldState, state);
        }
    }

    public void setStateChangedListener(StateChangeListener listener) {
        this.stateChangedListener = listener;
    }
}
