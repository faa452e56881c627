/*
 * Draws flat dividers between the items of a RecyclerView that uses a LinearLayoutManager, in
 * either orientation. Chained setters configure the width, the color, the first adapter position
 * to decorate and per-side insets. getItemOffsets reserves a gap after each item and caches the
 * layout manager, and onDraw paints into that gap. onDraw reads the cached layout manager, so
 * nothing is drawn until getItemOffsets has run at least once.
 */
package com.renvitec.ui_library.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ItemDivider extends RecyclerView.ItemDecoration {
    private Paint paint;
    private int dividerWidth = 1;
    private int dividerColor = 0xfff0f0f0;
    private int startPosition = 0;
    /**
     * Insets in left, top, right, bottom order; vertical lists use only the left and right
     * entries, and horizontal lists use only the top and bottom entries.
     */
    private int[] padding = new int[4];
    private RecyclerView.LayoutManager layoutManager;


    /**
     * Lazily creates the shared fill paint; onDraw calls this before each group of drawRect calls
     * that pass the field directly, which is what keeps the field non-null there.
     */
    private Paint getPaint(){
        if(paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
        }
        return paint;
    }

    public ItemDivider setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public ItemDivider setDividerWidth(int dividerWith) {
        dividerWidth = dividerWith;
        return this;
    }

    public ItemDivider setPadding(int l, int t, int r, int b) {
        padding[0] = l;
        padding[1] = t;
        padding[2] = r;
        padding[3] = b;
        return this;
    }

    public ItemDivider setStartPosition(int positionOffSet) {
        startPosition = positionOffSet;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if(layoutManager == null){
            layoutManager = parent.getLayoutManager();
        }
        if(layoutManager instanceof LinearLayoutManager){
            int orientation = ((LinearLayoutManager)layoutManager).getOrientation();
            // Reserves dividerWidth pixels below each item in vertical lists, or to its right in
            // horizontal ones; other layout managers get no offset.
            if(orientation == RecyclerView.VERTICAL){
                outRect.bottom = dividerWidth;
            }
            else if(orientation == RecyclerView.HORIZONTAL){
                outRect.right = dividerWidth;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Half the width rounded up, used to stretch the divider past the item's sides; a width of
        // 3 gives ceil(1.5) = 2.
        int offsetWidth = (int)Math.ceil(dividerWidth*1.0f/2);
        for(int i= 0; i<parent.getChildCount(); i++){
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int index = lp.getViewAdapterPosition();
            // Skips the last adapter item and anything before startPosition, so with 5 items and
            // startPosition 1 only positions 1 to 3 get a divider.
            if(layoutManager instanceof LinearLayoutManager && index < (parent.getAdapter().getItemCount()-1) && index>=startPosition){
                int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                if(orientation == RecyclerView.VERTICAL){
                    // Example: with left 0, right 100, width 3, left and right padding of 10 and
                    // no margins, the strip runs from -2 to 102; 8 to 92 is painted in
                    // dividerColor and both 10-pixel ends in fixed opaque white.
                    int left = view.getLeft()-offsetWidth-lp.leftMargin;
                    int right = view.getRight()+offsetWidth+lp.rightMargin;
                    int top =view.getBottom()+lp.bottomMargin;
                    int bottom = top+dividerWidth;

                    getPaint().setColor(dividerColor);
                    c.drawRect(left+padding[0],top,right-padding[2],bottom,paint);
                    getPaint().setColor(0xFFFFFFFF);
                    c.drawRect(left,top,left+padding[0],bottom,paint);
                    c.drawRect(right-padding[2],top,right,bottom,paint);
                }else if(orientation == RecyclerView.HORIZONTAL){
                    int left = view.getRight()+lp.rightMargin;
                    int right = left+dividerWidth;
                    int top =view.getTop()-offsetWidth-lp.topMargin;
                    int bottom = view.getBottom()+offsetWidth+lp.bottomMargin;

                    getPaint().setColor(dividerColor);
                    c.drawRect(left, top+padding[1], right, bottom-padding[3], paint);
                    getPaint().setColor(0xFFFFFFFF);
                    c.drawRect(left,top,right, top+padding[1],paint);
                    c.drawRect(left, bottom-padding[3], right, bottom,paint);
                }
            }
        }

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
