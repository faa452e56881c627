/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks. Both
 * onInterceptTouchEvent and onTouchEvent feed each event to a GestureDetectorCompat. Because
 * intercept returns false, the RecyclerView and its children keep handling the touches. When the
 * detector reports a single tap or a long press, the inner listener finds the child under the
 * touch point and calls onItemClick or onItemLongClick with its holder and layout position; both
 * are empty hooks for a subclass to override.
 */
package com.renvitec.doctor.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 *       描述 ：实现 recycleview item 点击回调
 */
public class OnRecyclerViewItemClickListener extends RecyclerView.SimpleOnItemTouchListener {
    private RecyclerView recyclerView;

    private GestureDetectorCompat gestureDetector;


    /**
     * Returning false never takes over the gesture, so scrolling and child clicks keep working
     * while the detector only observes.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }


    /**
     * Protected, so code outside this package creates it through a subclass. The detector uses the
     * RecyclerView's context.
     */
    protected OnRecyclerViewItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureListener());
    }


    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            // Touches that land on no child, such as padding or empty space below the last item,
            // report nothing.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());

            if (view == null) {
                return;
            }
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);

            // getLayoutPosition is the position from the last layout pass. It can differ from the
            // adapter position while adapter changes are pending.
            onItemLongClick(viewHolder, viewHolder.getLayoutPosition());
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());

            // Returns true whether or not a child was hit.
            if (view == null) {
                return true;
            }

            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
            OnRecyclerViewItemClickListener.this.onItemClick(viewHolder, viewHolder.getLayoutPosition());
            return true;
        }
    }


    protected void onItemClick(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

    }


    protected void onItemLongClick(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

    }
}
