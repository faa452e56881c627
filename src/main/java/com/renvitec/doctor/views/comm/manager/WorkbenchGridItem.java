/*
 * Lays out a workbench panel on a 24-column grid scaled to the screen width. Each entry of the
 * model's the24Grids list becomes an ImageView placed by absolute margins inside one
 * RelativeLayout. An entry's iconPosition string holds four comma-separated cell coordinates: the
 * first two give the left and top offsets, and the differences between the first and third and
 * between the second and fourth give the width and height. Every bind clears the layout and
 * rebuilds all icons, and a tap passes the entry to the GridClickListener given at construction.
 */
package com.renvitec.doctor.views.comm.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.renvitec.base.util.ViewUtils;
import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.GridHomeModel;
import com.renvitec.doctor.models.entity.HomePage;
import com.renvitec.tools.image.ImageLoader;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager;

public class WorkbenchGridItem extends LayoutViewHolderManager<GridHomeModel> {
    /**
     * The container of the row currently being bound. bindItem sets it first, and addGridItem
     * reads it, so addGridItem must run only after that assignment.
     */
    private RelativeLayout gridLayout;
    /**
     * Side of one grid cell in pixels, computed once and cached; 0 means not yet computed.
     */
    private int cellSize = 0; // 单元格大小
    private final GridClickListener gridClickListener;

    public WorkbenchGridItem(GridClickListener listener) {
        this.gridClickListener = listener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_workbench_item_3;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder vh, @NonNull GridHomeModel bean) {
        // 宫格
        gridLayout = findViewInHolder(vh, R.id.relative_layout);
        initCellSize();
        // Removes the icons from the previous bind, so a reused row does not stack old and new
        // icons.
        gridLayout.removeAllViews();

        // 设置24宫格
        for (int i = 0; i < bean.the24Grids.size(); i++) {
            addGridItem(bean.the24Grids.get(i));
        }
    }

    private void addGridItem(final HomePage.HomeEntry gridBean) {
        ImageView iconImage = new ImageView(gridLayout.getContext());
        ImageLoader.load(iconImage, gridBean.icon, R.mipmap.home_img_default, iconImage);

        // For example, iconPosition "0,0,12,6" with cellSize 45 gives a width of 540, a height of
        // 270, and left and top margins of 0.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(getWidth(gridBean), getHeight(gridBean));
        params.setMargins(getLeftMargin(gridBean), getTopMargin(gridBean), 0, 0);
        iconImage.setLayoutParams(params);
        iconImage.setOnClickListener(v -> onItemClick(gridBean, v));
        gridLayout.addView(iconImage);
    }

    private int getHeight(HomePage.HomeEntry gridBean) {
        int span = 0;
        // Parts 1 and 3 are parsed as integers; a string with fewer than four parts, or a
        // non-number in those parts, throws.
        String[] ps = gridBean.iconPosition.split(",");
        int top = Integer.parseInt(ps[1]);
        int bottom = Integer.parseInt(ps[3]);

        // The span is the absolute difference, so the two values may appear in either order, and
        // equal values give a height of 0.
        if (top < bottom) {
            span = bottom - top;
        } else if (top > bottom) {
            span = top - bottom;
        }

        return cellSize * span;
    }

    private int getLeftMargin(HomePage.HomeEntry gridBean) {
        String[] ps = gridBean.iconPosition.split(",");
        int left = Integer.parseInt(ps[0]);
        // The offset is the column index times the cell size; for example, column 6 with a
        // cellSize of 45 is 270 px.
        return cellSize * left;
    }

    private int getTopMargin(HomePage.HomeEntry gridBean) {
        String[] ps = gridBean.iconPosition.split(",");
        int top = Integer.parseInt(ps[1]);
        return cellSize * top;
    }

    private int getWidth(HomePage.HomeEntry gridBean) {
        String[] ps = gridBean.iconPosition.split(",");
        int left = Integer.parseInt(ps[0]);
        int right = Integer.parseInt(ps[2]);
        int span = 0;
        // Uses the same absolute-difference rule as getHeight, so columns 12 and 18 in either
        // order give 6 cells.
        if (left < right) {
            span = right - left;
        } else if (left > right) {
            span = left - right;
        }

        return cellSize * span;
    }

    private void initCellSize() {
        if (cellSize != 0) {
            return;
        }
        // Integer division drops the remainder. For example, a width of 1080 gives 45, and a width
        // of 1000 gives 41, which covers 984 px. Because the value is computed only once per
        // instance, later changes in screen width do not alter it.
        cellSize = ViewUtils.getScreenWidth() / 24;
    }

    private void onItemClick(HomePage.HomeEntry gridBean, View v) {
        gridClickListener.onGridClick(gridBean);
    }

    /**
     * 网格点击监听
     */
    public interface GridClickListener {
        /**
         * Receives the tapped entry; the icon view itself is not passed.
         */
        void onGridClick(HomePage.HomeEntry gridBean);
    }
}
