/*
 * Callback contract for computing a view's offsets from its position, item count and list state.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.widget.decoration;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemOffsetCallback {
    void getItemOffsets(Context context, View view, int itemPosition, int itemCount, RecyclerView.State state);
}
