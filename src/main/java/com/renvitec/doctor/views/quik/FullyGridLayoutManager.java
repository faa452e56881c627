package com.renvitec.doctor.views.quik;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that lays out all its rows, for a RecyclerView nested in a scrolling card (the card scrolls, the grid does
 * not).
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Returning false leaves vertical drags to the enclosing scroller, so the grid itself never
     * scrolls.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
