/*
 * Adds swipe-to-dismiss to the zoomable photo view. While the photo is unzoomed and touched by one
 * finger, a mostly vertical drag shifts the drawing by offsetY and fades a black backdrop. When
 * the finger is released, animateToOffset either springs the photo back or pushes it one view
 * height off screen, and onDraw applies offsetY on every frame. When an animation ends fully off
 * screen, the listener stored by setOnViewTapListener is called.
 */
package com.renvitec.doctor.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import io.rong.photoview.PhotoView;
import io.rong.photoview.PhotoViewAttacher;

public class XPhotoView extends PhotoView {

	private float lastX;
	private float lastY;

	private float touchStartY;

	private float offsetY;

	private ValueAnimator animator;

	private PhotoViewAttacher.OnViewTapListener tapListener;

	private int viewHeight;

	private int viewWidth;

	public XPhotoView(Context context)
	{
		super(context);
	}

	public XPhotoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public XPhotoView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	private void animateToOffset(float end)
	{
		// The animator is created once and reused; setFloatValues then starts each run from the
		// current offsetY, so the motion continues from where the drag left off.
		if (animator == null)
		{
			animator = new ValueAnimator();
			animator.setDuration(300);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
			{
				@Override
				public void onAnimationUpdate(ValueAnimator animation)
				{
					offsetY = (float) animation.getAnimatedValue();
					invalidate();
				}
			});
			animator.addListener(new AnimatorListenerAdapter()

			{
				@Override
				public void onAnimationEnd(Animator animation)
				{
					super.onAnimationEnd(animation);
					// photo was swiped fully off screen: report it through the tap listener
					if (offsetY >= viewHeight || offsetY <= -viewHeight)
					{
						if (animation.isRunning())
						{
							animation.cancel();
							animator = null;
						}
						if (tapListener != null)
						{
							// Reports x as 0 and y as the final offset, which is plus or minus
							// viewHeight.
							tapListener.onViewTap(XPhotoView.this,0,offsetY);
						}
					}
				}
			});
		}
		animator.setFloatValues(offsetY, end);
		animator.start();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Touches are consumed and not passed to super during the animation, so the photo cannot
		// be zoomed or dragged mid-flight.
		if (isAnimating())
		{
			return true;
		}
		float scale = getScale();
		int pointerCount = event.getPointerCount();
		// Zoomed or multi-finger touches go straight to the parent's pinch and pan handling.
		if (scale != 1.0f || pointerCount != 1)
		{
			return super.dispatchTouchEvent(event);
		}
		// The size is cached on the first qualifying event, because getHeight returns 0 before
		// layout.
		if (viewHeight == 0 || viewWidth == 0)
		{
			viewHeight = getHeight();
			viewWidth = getWidth();
		}
		float eventX;
		float eventY;
		float diffX;
		float diffY;
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			offsetY = 0;
			lastX = event.getX();
			lastY = event.getY();
			touchStartY = lastY;
			break;
		case MotionEvent.ACTION_MOVE:
			eventX = event.getX();
			eventY = event.getY();
			diffX = eventX - lastX;
			diffY = eventY - lastY;
			lastX = eventX;
			lastY = eventY;
			// a mostly vertical drag moves the photo instead of passing the event on
			if (viewHeight > 0 && Math.abs(diffY) > Math.abs(diffX) * 2)
			{
				offsetY = eventY - touchStartY;
				invalidate();
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (viewHeight > 0 && offsetY != 0.0f)
			{
				// With viewHeight 1200 the threshold is 300: releasing at 250 animates back to 0,
				// and releasing at -400 animates to -1200.
				if (Math.abs(offsetY) < (viewHeight / 4.0f))
				{
					animateToOffset(0);
				}
				else
				{
					if (offsetY > 0)
					{
						animateToOffset(viewHeight);
					}
					else
					{
						animateToOffset(-viewHeight);
					}
				}
			}
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	public boolean isAnimating()
	{
		return (animator != null && (animator.isRunning() || animator.isStarted()));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// At offsetY 0 the backdrop is opaque black (255); at 600 of 1200 the alpha is 255 - 127 =
		// 128.
		int alpha = 255 - (int) ((Math.abs(offsetY) / viewHeight) * 255.0f);
		canvas.drawARGB(alpha, 0, 0, 0);
		if (viewHeight != 0 && viewWidth != 0)
		{
			canvas.translate(0, offsetY);
		}
		super.onDraw(canvas);
	}

	@Override
	public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener)
	{
		tapListener = listener;
		// Also forwards the listener to the parent, so ordinary taps still reach it.
		super.setOnViewTapListener(listener);
	}

}
