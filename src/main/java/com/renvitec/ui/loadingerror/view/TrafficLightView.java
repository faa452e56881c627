/*
 * Draws a row of three small indicator views and loops a highlight across them as a loading
 * animation. init builds a TrafficeLightConfig from XML attributes or resource defaults. initlize
 * turns it into sizes, drawables, layout direction and four animators, and createIndicators then
 * adds the children in their starting state, using those animators. onShow starts autoPlayLoop,
 * which posts one reused Runnable on mHandler every mPointChangeInterval milliseconds to call
 * animatePageSelected; onHide removes it and hides the view.
 */
package com.renvitec.ui.loadingerror.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.renvitec.ui.R;
import com.renvitec.ui.loadingerror.IErrViewClickListener;
import com.renvitec.ui.loadingerror.ILoadingErrView;
import com.renvitec.ui.loadingerror.LoadingTypeEnum;

/**
 * <pre>
 *     desc   : 网络库的加载动画视图
 * </pre>
 */

public class TrafficLightView extends LinearLayout implements ILoadingErrView {
    protected Animator mAnimatorIn;
    protected Animator mAnimatorOut;
    protected Animator mImmediateAnimatorIn;
    protected Animator mImmediateAnimatorOut;
    /**
     * Overwritten in initlize with the config value, or with the 5 dp default when the config
     * value is negative.
     */
    protected int mIndicatorMargin = -1;
    protected int mIndicatorWidth = -1;
    protected int mIndicatorHeight = -1;
    protected int mIndicatorBackgroundResId;
    protected int mIndicatorUnselectedBackgroundResId;
    /**
     * Index of the highlighted indicator, or -1 before any. animatePageSelected uses it to find
     * the view to fade back and to skip a repeat of the same index.
     */
    protected int mLastPosition = -1;
    /**
     * Step counter for the loop: it grows by one per tick and is reduced modulo pointSize to pick
     * the index.
     */
    protected int mCurPos = -1;
    protected long mPointAlphaTime = 200;
    /**
     * A 200 ms fade plus an 80 ms pause gives a 280 ms step, so a full pass over three indicators
     * takes 840 ms.
     */
    protected long mPointChangeInterval = mPointAlphaTime + 80;
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private static final int DEFAULT_INDICATOR_WIDTH = 5;
    int pointSize = 3;
    TrafficeLightConfig mConfig;
    /**
     * Created once and reused so that removeCallbacks can find the exact instance still queued.
     */
    Runnable mChangeNextRunnable = null;
    Context mContext;
    protected IErrViewClickListener mListener;
    public TrafficLightView(Context context) {
        super(context);
        init(context, null);
    }

    public TrafficLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TrafficLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TrafficLightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    /**
     * Adds one blank View sized from the fields. Margins go on both sides along the given
     * orientation, so the gap between two indicators is twice mIndicatorMargin.
     */
    private void addIndicator(int orientation) {
        View indicator = new View(getContext());

        LinearLayout.LayoutParams params = generateDefaultLayoutParams();
        params.width = mIndicatorWidth;
        params.height = mIndicatorHeight;
        if (orientation == HORIZONTAL) {
            params.leftMargin = mIndicatorMargin;
            params.rightMargin = mIndicatorMargin;
        } else {
            params.topMargin = mIndicatorMargin;
            params.bottomMargin = mIndicatorMargin;
        }

        addView(indicator, params);
    }

    /**
     * Any queued step is removed first, so calling onShow again restarts the timer instead of
     * running two loops. Each run re-posts itself: with pointSize 3 and mCurPos 0, the ticks
     * select 1, 2, 0, 1 and so on.
     */
    private void autoPlayLoop() {
        if (mChangeNextRunnable != null) {
            mHandler.removeCallbacks(mChangeNextRunnable);
        }
        if (mChangeNextRunnable == null) {
            mChangeNextRunnable = new Runnable() {
                @Override
                public void run() {
                    int nextPosition = (++mCurPos) % (pointSize);
                    animatePageSelected(nextPosition);
                    mHandler.postDelayed(mChangeNextRunnable, mPointChangeInterval);
                }
            };
        }
        mHandler.postDelayed(mChangeNextRunnable, mPointChangeInterval);
    }

    /**
     * Without attributes, a builder fills mConfig from dimension, drawable, colour and animator
     * resources. With attributes, a missing size stays at -1 for initlize to replace, and a
     * missing unselected drawable falls back to the selected one.
     */
    private TrafficeLightConfig handleTypedArray(Context context, AttributeSet attrs) {
        if (attrs == null ) {
            mConfig = new TrafficeLightConfig.Builder(context)
                    .widthRes(R.dimen.traffic_light_view_light_width)
                    .heightRes(R.dimen.traffic_light_view_light_height)
                    .marginRes(R.dimen.traffic_light_view_light_space)
                    .drawable(R.drawable.loading_point_pressed)
                    .drawableUnselected(R.drawable.loading_point_pressed)
                    .parentBgColorRes(R.color.traffic_light_view_bg_color)
                    .animator(R.animator.scale_witdh_alpha)
                    .build();
            return mConfig;
        }
        TrafficeLightConfig config = new TrafficeLightConfig(context);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TrafficLightView);

        config.width = array.getDimensionPixelSize(R.styleable.TrafficLightView_tlv_width, -1);
        config.height = array.getDimensionPixelSize(R.styleable.TrafficLightView_tlv_height, -1);
        config.margin = array.getDimensionPixelSize(R.styleable.TrafficLightView_tlv_margin, -1);

        config.animatorResId = array.getResourceId(R.styleable.TrafficLightView_tlv_animator,
                R.animator.scale_witdh_alpha);
        config.animatorReverseResId = array.getResourceId(R.styleable.TrafficLightView_tlv_animator_reverse,
                R.animator.scale_witdh_alpha_reverse);
        // Transparent by default, which is 0, so init then skips setBackgroundColor.
        config.containerBgColor = array.getColor(R.styleable.TrafficLightView_tlv_parent_bg_color, Color.parseColor("#00000000"));
        config.backgroundResId = array.getResourceId(R.styleable.TrafficLightView_tlv_drawable,
                R.drawable.white_radius);
        config.unselectedBackgroundId = array.getResourceId(R.styleable.TrafficLightView_tlv_drawable_unselected,
                config.backgroundResId);

        config.orientation = array.getInt(R.styleable.TrafficLightView_tlv_orientation, -1);
        config.gravity = array.getInt(R.styleable.TrafficLightView_tlv_gravity, -1);

        array.recycle();
        return config;
    }

    /**
     * initlize must run before createIndicators, which starts and ends the animators it creates.
     * The loop does not start here: indicator 0 highlighted with mCurPos 0 is the resting state
     * until onShow.
     */
    private void init(Context context, AttributeSet attrs) {
        mConfig = handleTypedArray(context, attrs);
        initlize(mConfig);
        mCurPos = 0;
        createIndicators(pointSize, 0);
        if (mConfig != null && mConfig.containerBgColor != 0) {
            setBackgroundColor(mConfig.containerBgColor);
        }
    }

  /**
   * Moves the highlight from mLastPosition to position; a repeat of the same index does nothing.
   */
  public void animatePageSelected(int position) {
        if (mLastPosition == position) {
            return;
        }

        // A running animator is ended and cancelled before being retargeted, so its previous
        // target is left at the final values rather than mid-fade.
        if (mAnimatorIn.isRunning()) {
            mAnimatorIn.end();
            mAnimatorIn.cancel();
        }

        if (mAnimatorOut.isRunning()) {
            mAnimatorOut.end();
            mAnimatorOut.cancel();
        }

        View currentIndicator;
        View selectedIndicator;

        // getChildAt gives null outside the child range, so an index outside the range skips that
        // half without throwing.
        if (mLastPosition >= 0 && (currentIndicator = getChildAt(mLastPosition)) != null) {
            currentIndicator.setBackgroundResource(mIndicatorUnselectedBackgroundResId);
            mAnimatorOut.setTarget(currentIndicator);
            mAnimatorOut.start();
        }

        if ((selectedIndicator = getChildAt(position)) != null) {
            selectedIndicator.setBackgroundResource(mIndicatorBackgroundResId);
            mAnimatorIn.setTarget(selectedIndicator);
            mAnimatorIn.start();
        }

        mLastPosition = position;
    }

    protected Animator createAnimatorIn(@NonNull TrafficeLightConfig config) {
        return AnimatorInflater.loadAnimator(getContext(), config.animatorResId);
    }

    protected Animator createAnimatorOut(@NonNull TrafficeLightConfig config) {
        return AnimatorInflater.loadAnimator(getContext(), config.animatorReverseResId);
    }

    /**
     * Removes children from the end or appends new ones until there are count of them, then snaps
     * each to its state. A start immediately followed by end jumps an animator to its final values
     * with no visible fade. The selected item gets the reverse animator's end state and every
     * other item the forward one's.
     */
    public void createIndicators(int count, int currentItem) {
        if (mImmediateAnimatorOut.isRunning()) {
            mImmediateAnimatorOut.end();
            mImmediateAnimatorOut.cancel();
        }

        if (mImmediateAnimatorIn.isRunning()) {
            mImmediateAnimatorIn.end();
            mImmediateAnimatorIn.cancel();
        }

        int idCount = getChildCount();
        if (count < idCount) {
            removeViews(count, idCount - count);
        } else if (count > idCount) {
            int addCount = count - idCount;
            int orientation = getOrientation();
            for (int i = 0; i < addCount; i++) {
                addIndicator(orientation);
            }
        }


        View indicator;
        for (int i = 0; i < count; i++) {
            indicator = getChildAt(i);
            if (currentItem == i) {
                indicator.setBackgroundResource(mIndicatorBackgroundResId);
                mImmediateAnimatorOut.setTarget(indicator);
                mImmediateAnimatorOut.start();
                mImmediateAnimatorOut.end();
            } else {
                indicator.setBackgroundResource(mIndicatorUnselectedBackgroundResId);
                mImmediateAnimatorIn.setTarget(indicator);
                mImmediateAnimatorIn.start();
                mImmediateAnimatorIn.end();
            }
        }

        mLastPosition = currentItem;
    }


    public void initlize(TrafficeLightConfig config) {
        // 5 dp in pixels, rounded by adding 0.5 before the cast: at density 3 this is 15.5, giving
        // 15 px.
        int defaultIndicatorWidth = (int) (TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_INDICATOR_WIDTH,
                        getResources().getDisplayMetrics()) + 0.5f);
        mIndicatorWidth = config.width < 0 ? defaultIndicatorWidth : config.width;
        mIndicatorHeight = config.height < 0 ? defaultIndicatorWidth : config.height;
        mIndicatorMargin = config.margin < 0 ? defaultIndicatorWidth : config.margin;

        // A zero resource id counts as unset. The unselected drawable falls back to
        // config.backgroundResId, not to the white_radius default.
        mIndicatorBackgroundResId = config.backgroundResId == 0 ?
                R.drawable.white_radius : config.backgroundResId;
        int unselectedbgResId = config.unselectedBackgroundId == 0 ? config.backgroundResId : config.unselectedBackgroundId;
        mIndicatorUnselectedBackgroundResId =  unselectedbgResId;

        // Anything but VERTICAL, including the -1 unset value, lays the indicators out
        // horizontally; a negative gravity centres them.
        setOrientation(config.orientation == VERTICAL ? VERTICAL : HORIZONTAL);
        setGravity(config.gravity < 0 ? Gravity.CENTER : config.gravity);

        // The immediate animators are separate instances with a 200 ms duration, so the snapping
        // in createIndicators does not disturb the animators used by the loop.
        mAnimatorOut = createAnimatorOut(config);
        mImmediateAnimatorOut = createAnimatorOut(config);
        mImmediateAnimatorOut.setDuration(mPointAlphaTime);

        mAnimatorIn = createAnimatorIn(config);
        mImmediateAnimatorIn = createAnimatorIn(config);
        mImmediateAnimatorIn.setDuration(mPointAlphaTime);
    }

    @Override
    public void onShow(LoadingTypeEnum type) {

    }

    @Override
    public void onShow() {
        this.setVisibility(VISIBLE);
        autoPlayLoop();
    }

    @Override
    public void onHide() {
        onHide(false);
    }

    @Override
    public void onCancel() {
        // Hides first, then reports this view to the listener, with the second argument always
        // null.
        onHide();
        if (mListener != null) {
            mListener.onCancelClick(this, null);
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public View getViewByEnum(LoadingTypeEnum type) {
        if (LoadingTypeEnum.TRAFFIC_LIGHT_FIRST_FULL == type || LoadingTypeEnum.TRAFFIC_LIGHT_FOOTER_MINI == type) {
            return this;
        }
        return null;
    }

    @Override
    public Dialog getViewByEnum(LoadingTypeEnum type, boolean isDialog) {
        return null;
    }


    /**
     * <pre>
     *     desc   : 反转插值器
     * </pre>
     */

    class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            // Maps 0 to 1 and 1 to 0. abs keeps the result non-negative for input above 1; for
            // example, 1.5 gives 0.5.
            return Math.abs(1.0f - input);
        }
    }

    @Override
    public void setUpConfig(String actionName, String mainError, String deatailErrorInfo, IErrViewClickListener listener) {
        // Assigned unconditionally, so passing null clears the listener; the message arguments are
        // ignored.
        mListener = listener;
    }

    /**
     * Stops the loop before hiding. INVISIBLE keeps the view's space in the layout and GONE gives
     * it up; the no-argument onHide uses GONE.
     */
    public void onHide(boolean useInvisiable) {
        if (mChangeNextRunnable != null) {
            mHandler.removeCallbacks(mChangeNextRunnable);
        }
        this.setVisibility(useInvisiable ? View.INVISIBLE : View.GONE);
    }
}
