package com.ixsavan.wemay.lib.wmim_kit.chat.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between message rows: each row gets the margin below it; the first also above it.
 */
public class LayoutMarginDecoration extends RecyclerView.ItemDecoration {

    private final int margin;

    public LayoutMarginDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position 0 also gets the top margin, so the first row is spaced like the gaps; a removed
        // row's NO_POSITION (-1) counts as not first.
        outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? margin : 0, 0, margin);
    }
}
