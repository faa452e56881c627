/*
 * A text view the user can drag inside its parent, which slides to the nearer side edge when
 * released. onTouch moves the view with layout() on every move event, clamped to the parent's
 * size, and records the result in bounds. onDraw and onLayout reapply bounds, so a normal layout
 * pass does not pull the view back to where the layout placed it. The dockSide attribute chooses
 * the start position: 2 puts it at the screen's right edge, and any other value keeps its laid-out
 * position.
 */
package com.renvitec.doctor.views.wemay.group.widgets;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvitec.doctor.R;
import com.renvitec.ui_library.utils.DensityUtils;

public class DragView extends AppCompatTextView implements View.OnTouchListener {
    private float touchDownX = 0;
    private float touchDownY = 0;
    private long touchDownTime = 0;

    /**
     * Last known left, top, right and bottom. All four being zero means "not yet positioned",
     * which makes onDraw seed them from the current frame.
     */
    private int[] bounds = new int[4];
    /**
     * Set on the first move event and cleared when the snap animation ends. Only while it is true
     * does onLayout defer to super.onLayout.
     */
    private boolean dragging;
    private int dockSide = 1;

    public interface OnDragViewClickListener {
        void onDragClick();
    }

    public void setOnDragViewClickListener(OnDragViewClickListener listener) {
        this.clickListener = listener;
    }

    public OnDragViewClickListener getOnDragViewClickListener() {
        return clickListener;
    }

    private OnDragViewClickListener clickListener;


    public DragView(Context ctx) {
        this(ctx, null);
    }


    private void animateToEdge(int fromEdge, final int toEdge) {
        // The duration scales with distance, so crossing the full screen width takes 500 ms; 540
        // px on a 1080 px screen takes 250 ms. Integer division gives 0 ms for a distance under
        // screenWidth/500 px.
        ValueAnimator animator = ValueAnimator.ofFloat(fromEdge, toEdge).setDuration(Math.abs(fromEdge - toEdge) * 500 / DensityUtils.getScreenSize(getContext())[0]);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                layout((int) value, getTop(), (int) (value + getWidth()), getBottom());
                // bounds receives the destination edge rather than the interpolated value, so any
                // relayout from onDraw uses the final position.
                bounds[0] = toEdge;
                bounds[1] = getTop();
                bounds[2] = toEdge + getWidth();
                bounds[3] = getBottom();
            }
        });
        animator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                setFocusable(true);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                dragging = false;
                clearFocus();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }

    private void init() {
        setOnTouchListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs on the first draw only: it seeds bounds from the current frame, moving the view
        // flush with the screen's right edge when dockSide is 2.
        if (bounds[0] == 0 && bounds[1] == 0 && bounds[2] == 0 && bounds[3] == 0) {
            bounds[0] = getLeft();
            bounds[2] = getRight();
            if (2 == dockSide) {
                bounds[0] = DensityUtils.getScreenSize(getContext())[0] - getWidth();
                bounds[2] = DensityUtils.getScreenSize(getContext())[0];
            }
            bounds[1] = getTop();
            bounds[3] = getBottom();
        }

        // Reapplies the stored rectangle on every draw, which keeps a dragged position in place.
        layout(bounds[0], bounds[1], bounds[2], bounds[3]);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // While the view is not being dragged, the normal layout pass is skipped and only the
        // stored rectangle is invalidated.
        if (!dragging) {
            invalidate(bounds[0], bounds[1], bounds[2], bounds[3]);
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // The drag is limited to the parent's size. If the parent is null or not a ViewGroup, the
        // cast or call throws and the screen size is used instead.
        int pWidth = 0;
        int pHeight = 0;
        try {
            pWidth = ((ViewGroup) getParent()).getWidth();
            pHeight = ((ViewGroup) getParent()).getHeight();
        } catch (Exception e1) {
            pWidth = DensityUtils.getScreenSize(getContext())[0];
            pHeight = DensityUtils.getScreenSize(getContext())[1];
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = SystemClock.elapsedRealtime();
                touchDownX = e.getX();
                touchDownY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // getX is relative to this view, which moves with every layout. The delta from the
                // down point therefore keeps the spot first touched under the finger.
                int dx = (int) (e.getX() - touchDownX);
                int dy = (int) (e.getY() - touchDownY);

                int l = getLeft() + dx;
                int t = getTop() + dy;
                int r = l + getWidth();
                int b = t + getHeight();

                // Each edge is clamped while the size is kept; for example l=-30 with width 100
                // becomes l=0, r=100.
                if (l < 0) {
                    l = 0;
                    r = getWidth();
                }
                if (t < 0) {
                    t = 0;
                    b = getHeight();
                }
                if (r > pWidth) {
                    r = pWidth;
                    l = r - getWidth();
                }
                if (b > pHeight) {
                    b = pHeight;
                    t = b - getHeight();
                }
                dragging = true;
                layout(l, t, r, b);
                bounds[0] = l;
                bounds[1] = t;
                bounds[2] = r;
                bounds[3] = b;
                break;
            case MotionEvent.ACTION_UP:
                long touchUpTime = SystemClock.elapsedRealtime();

                // Compares the view's centre with the parent's centre. A view 100 px wide at left
                // 400 in a 1080 px parent has its centre at 450, which is below 540, so it snaps
                // to 0.
                boolean toLeft = getLeft() + getWidth() / 2 < pWidth / 2;
                animateToEdge(getLeft(), toLeft ? 0 : pWidth - getWidth());
                // The snap animation has already started. A press shorter than 100 ms returns
                // false so that onTouchEvent runs for this up event; every other event returns
                // true and bypasses onTouchEvent.
                if ((touchUpTime - touchDownTime) < 100) {
                    return false;
                }
                break;

        }
        return true;
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragView, 0, 0);
        // get the attribute values from the set if any
        dockSide = a.getInt(0, 1);
        a.recycle();
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch listener consumes every event except the release of a press shorter than 100
        // ms. This line therefore acts as the tap callback.
        if (clickListener!=null) clickListener.onDragClick();
        return super.onTouchEvent(event);
    }
}
