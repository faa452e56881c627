/*
 * Shows home-page tools as a horizontally scrolling row of named items and reports taps to one
 * callback. Construction sets a horizontal LinearLayoutManager and a transparent divider. setData
 * fills a single inner adapter that is reused across calls. Each bound item passes its entry and
 * view to the listener set by setListener, read at tap time, so the listener can be set before or
 * after the data.
 */
package com.renvitec.doctor.views.workbench;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.base.util.StringUtils;
import com.renvitec.base.util.ViewUtils;
import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.HomePage;
import com.renvitec.doctor.widget.WidgetCallbacks;
import com.renvitec.ui.widget.RecyclerViewItemDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页工具
 */
public class WorkbenchToolsLayout extends RecyclerView {
    private WidgetCallbacks.ViewObjectCallback listener;
    private WorkbenchToolsAdapter adapter;

    public WorkbenchToolsLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public WorkbenchToolsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WorkbenchToolsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        this.setLayoutManager(layoutManager);
        // Gives 5dp gaps between items and 15dp before the first item and after the last, drawn in
        // a transparent colour.
        RecyclerViewItemDivider divider = new RecyclerViewItemDivider()
                .setDividerColor(android.R.color.transparent)
                .setDividerWith(ViewUtils.dpToPx(5.0F))
                .setFirstMargin(ViewUtils.dpToPx(15.0F))
                .setLastMargin(ViewUtils.dpToPx(15.0F));
        this.addItemDecoration(divider);
    }

    /**
     * Null or empty data hides the row. Otherwise the adapter is created once and reused, and it
     * is set again on every call. The caller's list is kept rather than copied, so later changes
     * to it appear on the next rebind.
     */
    public void setData(List<HomePage.HomeEntry> data) {
        if (data == null || data.isEmpty()) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        if (this.adapter == null) {
            adapter = new WorkbenchToolsAdapter();
        }
        adapter.setData(data);
        this.setAdapter(adapter);
    }

    public void setListener(WidgetCallbacks.ViewObjectCallback listener) {
        this.listener = listener;
    }

    private class WorkbenchToolsAdapter extends Adapter {
        private List<HomePage.HomeEntry> items = new ArrayList<HomePage.HomeEntry>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // ViewHolder is abstract in RecyclerView, hence the empty anonymous subclass.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_workbench_tools_item, viewGroup, false);
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            View view = viewHolder.itemView;
            final HomePage.HomeEntry entry = items.get(position);
            TextView textView = view.findViewById(R.id.textView);
            textView.setText(StringUtils.nullToEmpty(entry.name));
            // The click lambda captures this row's entry at bind time, so a recycled row reports
            // the entry it currently shows.
            view.setOnClickListener((v) -> onItemClick(entry, v));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return items == null || items.isEmpty() ? 0 : items.size();
        }

        public void setData(List<HomePage.HomeEntry> data) {
            this.items = data;
            notifyDataSetChanged();
        }

        /**
         * Does nothing when no listener has been set.
         */
        private void onItemClick(HomePage.HomeEntry entry, View view) {
            if (WorkbenchToolsLayout.this.listener != null) {
                WorkbenchToolsLayout.this.listener.onItemClick(view, entry);
            }
        }
    }
}
