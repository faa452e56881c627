/*
 * Computes per-item spacing for a grid RecyclerView, splitting the horizontal gap between
 * neighbouring columns so that every column keeps the same content width. With includeEdge, the
 * outer left and right edges also get a full gap. Top spacing goes only on the first row, and
 * bottom spacing goes on every row unless includeTopAndBottom is false.
 */
package com.renvitec.doctor.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    //是否设置顶部/底部的间隙
    private boolean includeTopAndBottom = true;


    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean includeTopAndBottom) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.includeTopAndBottom = includeTopAndBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view); // item position
        // Column is derived only from the adapter position, so this assumes every item takes one
        // span.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With spanCount 3 and spacing 30, the columns get left/right insets of 30/10, 20/20
            // and 10/30. Each inner gap is 10 + 20 = 30, and every item loses 40 in total.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            if (includeTopAndBottom) {
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.top = 0;
                outRect.bottom = 0;
            }

        } else {
            // With spanCount 3 and spacing 30, the insets are 0/20, 10/10 and 20/0: the outer
            // edges get none, each inner gap is 30, and every item loses 20.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (includeTopAndBottom) {
                if (position < spanCount) {
                    outRect.top = spacing; // top edge
                }
                outRect.bottom = spacing;
            } else {
                outRect.top = 0;
                outRect.bottom = 0;
            }
        }


    }
}
