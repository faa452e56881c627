/*
 * Triggers loading the next page when a LinearLayoutManager list has been scrolled to its last
 * item. Once it has fired, a `loading` flag blocks further calls until the item count changes from
 * the count recorded before.
 */
package com.renvitec.doctor.views.comm.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private int previousTotal = 0;
    private boolean loading = true;
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;

    private LinearLayoutManager layoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        if (loading) {
            // The list is treated as loaded once its item count changes. An empty list whose count
            // stays at 0 never clears the flag.
            if (totalItemCount != previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        // For example, with 20 items, 5 visible and the first visible at 15, 20 - 5 <= 15 holds,
        // so onLoadMore fires once.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem)) {
            onLoadMore();

            loading = true;
        }
    }

    public abstract void onLoadMore();
}
