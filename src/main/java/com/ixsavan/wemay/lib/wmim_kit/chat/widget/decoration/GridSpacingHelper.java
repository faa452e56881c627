/*
 * Computes per-item grid spacing: setOffsets fills the given Rect from the item's span column and
 * orientation, splitting the gap across columns and adding spacing between rows after the first.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.widget.decoration;

import android.graphics.Rect;

import androidx.annotation.IntRange;
import androidx.annotation.Px;
import androidx.recyclerview.widget.RecyclerView;

class GridSpacingHelper {

    private final int spanCount;
    private final int spacing;

    GridSpacingHelper(int spanCount, @Px int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    /**
     * Cross-axis insets add up to spacing between neighbours and to zero at the outer edges. With
     * spanCount 3 and spacing 12, spans 0, 1 and 2 get 0/8, 4/4 and 8/0, so each inner gap is 12.
     * Any other orientation value leaves outRect untouched.
     */
    void setOffsets(Rect outRect, int itemIndex, int span, int totalItemIndex, @IntRange(from = 0 ,to = 1)  int orientation, boolean isTail
            ,boolean lastItemFullSpan ) {
        if (orientation == RecyclerView.VERTICAL) {
            outRect.left = spacing * span / spanCount;
            outRect.right = spacing - (span + 1) * spacing / spanCount;
            if (isTail) {
                if (itemIndex >= spanCount)
                    outRect.bottom = spacing;
            } else {
                if (itemIndex >= spanCount)
                    outRect.top = spacing;
            }
        } else if (orientation == RecyclerView.HORIZONTAL) {
            outRect.top = spacing * span / spanCount;
            outRect.bottom = spacing - (span + 1) * spacing / spanCount;
            if (isTail) {
                if (itemIndex >= spanCount)
                    outRect.right = spacing;
            } else {
                if (itemIndex >= spanCount)
                    outRect.left = spacing;
            }
        }
    }

}
