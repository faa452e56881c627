/*
 * Shows a list of home entries as a three-column grid inside one row of a multi-type list, and
 * passes taps on enabled cells to a callback. bindItem pads the model's entry list to a whole
 * number of rows, hands that same list to a GridCellAdapter, wires the item click handler, then
 * sizes the GridView with fitGridHeight. The adapter and the click handler share model.the9Grids,
 * so the padding added to that list is what both of them see.
 */
package com.renvitec.doctor.views.comm.manager;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.FunctionGridModel;
import com.renvitec.doctor.models.entity.HomePage;
import com.renvitec.tools.image.ImageLoader;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager;

import java.util.List;

public class NineGridItemDelegate extends LayoutViewHolderManager<FunctionGridModel> {

    private final NineGridClickListener gridClickListener;

    public NineGridItemDelegate(NineGridClickListener onClickListener) {
        this.gridClickListener = onClickListener;
    }

    /**
     * Sets the grid's height to the sum of its row heights by measuring one cell per row; with 9
     * entries it builds and measures positions 0, 3 and 6. Each cell is built fresh through
     * getView with a null convertView and measured with zero specs, which the framework reads as
     * UNSPECIFIED, so each cell reports its natural height.
     */
    private void fitGridHeight(GridView gridView, BaseAdapter gridAdapter) {
        int totalHeight = 0;

        // 只取第一列，因为是3列
        for (int i = 0; i < gridAdapter.getCount(); i += 3) {
            // 计算每列元素的高度
            View mView = gridAdapter.getView(i, null, gridView);
            mView.measure(0, 0);
            totalHeight += mView.getMeasuredHeight();
        }

        // 重设GridView的高度
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }


    @Override
    public void bindItem(@NonNull BaseViewHolder helper, @NonNull final FunctionGridModel model) {
        GridView gridView = findViewInHolder(helper, R.id.grid_view);

        // 补齐为3的整数倍
        if (model.the9Grids.size() > 0) {
            // Pads the list in place to a multiple of three with blank entries: 7 entries give 3 -
            // 1 = 2, reaching 9, while 9 entries give 3 - 0 = 3, which the check below skips.
            // Because the list is changed in place, binding the same model again adds nothing, and
            // an empty list is left empty.
            int leftNum = 3 - (model.the9Grids.size() % 3);
            if (leftNum != 3) {
                for (int i = 0; i < leftNum; i++) {
                    model.the9Grids.add(new HomePage.HomeEntry());
                }
            }
        }

        GridCellAdapter gridAdapter = new GridCellAdapter(gridView.getContext(), model.the9Grids);
        gridView.setAdapter(gridAdapter);

        // The tapped position indexes the padded list, and the entry reaches the listener only
        // when its openFlag equals 1; other cells ignore the tap.
        gridView.setOnItemClickListener((parent, view, position1, id) -> {
            if (model.the9Grids.get(position1).openFlag == 1) {
                gridClickListener.onGridItemClick(model.the9Grids.get(position1));
            }
        });

        // Runs after padding, so the measured row count includes the blank entries.
        fitGridHeight(gridView, gridAdapter);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_workbench_item_1;
    }


    /**
     * 自定义适配器
     */
    public class GridCellAdapter extends BaseAdapter {

        List<HomePage.HomeEntry> items;
        private final Context context;

        GridCellAdapter(Context context, List<HomePage.HomeEntry> the9Grids) {
            this.context = context;
            this.items = the9Grids;
        }

        /**
         * Finds a child of a cell view by id and caches it in a SparseArray kept in the cell's
         * tag, so a recycled cell calls findViewById only the first time each id is requested.
         */
        private <T extends View> T findCachedView(View parent, int id) {
            SparseArray<View> cache = (SparseArray<View>) parent.getTag();
            if (cache == null) {
                cache = new SparseArray<>();
                parent.setTag(cache);
            }
            View childView = cache.get(id);
            if (childView == null) {
                childView = parent.findViewById(id);
                cache.put(id, childView);
            }
            return (T)childView;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled cell when one is given; otherwise inflates a new one without
            // attaching it, leaving the GridView to add it.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.fragment_workbench_item_2, parent, false);
            }

            ImageView imageViewIcon = findCachedView(convertView, R.id.image_view_icon);
            TextView textViewName = findCachedView(convertView, R.id.text_view_name);
            ImageView imageViewHot = findCachedView(convertView, R.id.image_view_hot);
            ImageView imageViewRedHint = findCachedView(convertView, R.id.image_view_red_hint);
            HomePage.HomeEntry homeEntry = this.items.get(position);

            // 加载图标
            ImageLoader.load(imageViewIcon, homeEntry.icon, R.mipmap.home_img_default, imageViewIcon);
            textViewName.setText(homeEntry.name);

            // 隐藏热点图
            imageViewHot.setVisibility(View.GONE);

            // The red hint is set from showRed on every bind, so a recycled cell never keeps the
            // previous entry's hint.
            imageViewRedHint.setVisibility(homeEntry.showRed ? View.VISIBLE : View.GONE);

            return convertView;
        }
    }


    public interface NineGridClickListener {
        void onGridItemClick(HomePage.HomeEntry gridItemInfo);
    }
}
