/*
 * RecyclerView adapter over a flat list of objects, where each item's view type is the layout
 * resource id itself. getItemViewType returns getItemType(item), and onCreateViewHolder inflates
 * that id directly. Subclasses bind each row in onBindViewHolder by reading data at the position.
 * VH caches findViewById results per id.
 */
package com.renvitec.doctor.mvvm.app;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单列表适配器: 每项的布局由 getItemType(item) 给出, 子类在 onBindViewHolder 中按 data 绑定
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.VH> {

    /**
     * Public and mutable, so code that edits it directly must send its own notify call.
     */
    public final List<Object> data = new ArrayList<>();

    /**
     * @return 该数据项使用的布局 id
     */
    public abstract int getItemType(Object item);

    /** 以新列表替换全部数据 */
    public void setDataWithHeaders(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** 在末尾追加数据 */
    public void addData(List<?> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(items);
        // Only the appended range is announced, e.g. 5 existing items plus 3 new ones inserts
        // positions 5 to 7.
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(data.get(position));
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public VH(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int id) {
            View view = views.get(id);
            // An id missing from the item view caches null, so it is searched again on every call.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }
    }
}
