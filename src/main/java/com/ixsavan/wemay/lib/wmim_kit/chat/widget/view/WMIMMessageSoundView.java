/*
 * Voice-message bubble. The width of its first child grows linearly with clip length between a
 * minimum and a maximum, and its speaker icon is swapped for a Lottie animation while playing.
 * toggle and stop flip a START/STOP state, swap the icons and report the new state to an optional
 * callback. While attached, it subscribes to a lifecycle topic keyed by the host id. Pause,
 * destroy or screen-off events force STOP, stop the animation and stop the shared PhonicPlayer,
 * without notifying the callback.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SizeUtils;
import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.base.resource.PhonicPlayer;
import com.ixsavan.wemay.lib.wmim_kit.base.router.WMIMMsgPubAndSubManager;
import com.ixsavan.wemay.lib.wmim_kit.utils.IntentUtils;

public class WMIMMessageSoundView extends FrameLayout {
    private static final String TAG = "WMIMMessageSoundView";

    private static final boolean DEBUG = false;

    public enum State {
        START,
        STOP
    }

    /**
     * Starts as STOP, matching the static icon that the constructor makes visible.
     */
    private State state = State.STOP;

    /**
     * Tracked apart from state so that onAttachedToWindow can restart the Lottie animation when
     * the view is attached again.
     */
    private boolean animating;

    private final TextView msgContent;
    private final ImageView labaIcon;
    private final LottieAnimationView lottieLaba;
    private final int minWidth;
    private final int maxWidth;
    /**
     * Duration in seconds that maps to maxWidth. When it is 0, every duration gives minWidth.
     */
    private float maxDuration;
    /**
     * Host id read on attach. It forms the lifecycle topic name, so subscribe and unsubscribe must
     * both use the same value.
     */
    private String viewId;

    public interface StateCallback {
        void onStateChanged(State state);
    }

    /**
     * Kept in a field so the same listener instance is passed to both subscribe and unsubscribe.
     */
    private final WMIMMsgPubAndSubManager.Subscriber lifecycleListener = (topic, subTopic, objects) -> {
        onLifecycleEvent(topic, subTopic, objects);
    };

    private StateCallback callback;

    public WMIMMessageSoundView(@NonNull Context context) {
        this(context, null);
    }

    public WMIMMessageSoundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WMIMMessageSoundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WMIMMessageSoundView);
        // mode 0, the default, inflates layout_wmim_message_sound. Any other value inflates the _r
        // variant.
        int mode = ta.getInt(R.styleable.WMIMMessageSoundView_mode, 0);
        int layout = mode == 0 ? R.layout.layout_wmim_message_sound : R.layout.layout_wmim_message_sound_r;
        LayoutInflater.from(context).inflate(layout, this, true);

        msgContent = findViewById(R.id.tv_msgContent);

        labaIcon = findViewById(R.id.iv_laba);
        lottieLaba = findViewById(R.id.lav_laba);

        labaIcon.setVisibility(View.VISIBLE);
        lottieLaba.setVisibility(View.INVISIBLE);

        // Default bounds are 80dp and 250dp, converted to pixels, when the XML gives no width
        // attributes.
        minWidth = ta.getDimensionPixelSize(R.styleable.WMIMMessageSoundView_min_width, SizeUtils.dp2px(80.0F));
        maxWidth = ta.getDimensionPixelSize(R.styleable.WMIMMessageSoundView_max_width, SizeUtils.dp2px(250.0F));
        maxDuration = ta.getFloat(R.styleable.WMIMMessageSoundView_max_duration, 0);

        ta.recycle();

        // Applies the zero-length width, which is minWidth. It has to run after inflation because
        // setDuration resizes the first child.
        setDuration(0);

    }

    /**
     * Clamps second to the range 0..maxDuration, then interpolates the first child's width.
     * Example: minWidth 200, maxWidth 600, maxDuration 60 and second 15 give a fraction of 0.25.
     * The width is then 0.75*200 + 0.25*600 + 0.5 = 300.5, truncated to 300. A value of 90 is
     * clamped to 60 and gives 600.
     */
    public void setDuration(float second) {
        second = Math.min(second, maxDuration);
        second = Math.max(0,second);
        FrameLayout.LayoutParams params = (LayoutParams) getChildAt(0).getLayoutParams();
        // This guard prevents a division by zero when no maximum duration is set.
        float fraction = 0 == maxDuration ? 0 : second / maxDuration;
        params.width = (int) ((1 - fraction) * minWidth + fraction* maxWidth + 0.5F);
        getChildAt(0).setLayoutParams(params);
    }

    private void onLifecycleEvent(String topic, String subTopic, Object[] objects) {
        // The first payload element is read as a String naming the event. Any event other than the
        // three listed is ignored.
        String type = (String) objects[0];
        if ("onPause".equals(type) || "onDestroy".equals(type) || "onScreenOff".equals(type)) {
            // Unlike stop(), this path does not call the state callback.
            state = State.STOP;
            stopAnimation();
            PhonicPlayer.INSTANCE.stop(null);
        }
    }

    private void startAnimation() {
        labaIcon.setVisibility(View.GONE);
        lottieLaba.setVisibility(View.VISIBLE);
        lottieLaba.playAnimation();
        animating = true;
    }

    private void stopAnimation() {
        lottieLaba.cancelAnimation();
        labaIcon.setVisibility(View.VISIBLE);
        lottieLaba.setVisibility(View.GONE);
        animating = false;
    }

    /**
     * Forces STOP even if already stopped, and notifies the callback every time.
     */
    public void stop() {
        state = State.STOP;
        stopAnimation();
        if (null != callback) {
            callback.onStateChanged(state);
        }
    }

    /**
     * Flips between START and STOP. The callback receives the state after the flip.
     */
    public void toggle() {
        if (State.STOP == state) {
            startAnimation();
            state = State.START;
        } else {
            stopAnimation();
            state = State.STOP;
        }
        if (null != callback) {
            callback.onStateChanged(state);
        }
    }

    public ImageView getIvLaba() {
        return labaIcon;
    }

    public LottieAnimationView getLavlaba() {
        return lottieLaba;
    }

    public float getMaxDuration() {
        return maxDuration;
    }

    public TextView getMsgContent() {
        return msgContent;
    }

    @Override
    protected void finalize() throws Throwable {
        // Runs when the object is finalized and removes the subscription under the viewId from the
        // most recent attach.
        WMIMMsgPubAndSubManager.INSTANCE.unsubscribe("lifecycle" +viewId, lifecycleListener);
        super.finalize();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The id is read on every attach, so moving to another host subscribes under that host's
        // topic.
        viewId = IntentUtils.getHostId(this);
        WMIMMsgPubAndSubManager.INSTANCE.subscribe("lifecycle" +viewId, lifecycleListener);
        // Restarts playback if the view was marked as animating when it was attached again.
        if (animating) {
            lottieLaba.playAnimation();
        }
    }

    public void setCb(StateCallback callback) {
        this.callback = callback;
    }

    public void setMaxDuration(float duration) {
        // Negative values are stored as 0. The current width is not recalculated until setDuration
        // is called again.
        maxDuration = Math.max(0,duration);
    }
}
