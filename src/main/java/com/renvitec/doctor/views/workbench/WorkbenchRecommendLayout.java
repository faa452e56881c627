/*
 * Shows a recommendation grid with a "more" link, and hides itself when there is nothing to
 * recommend. Each constructor inflates the layout and wires up the link. One click listener serves
 * both the grid items and the link: a grid item reports its entry, and the link reports null.
 */
package com.renvitec.doctor.views.workbench;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.HomePage;

import java.util.List;

/**
 * 首页推荐组件
 */
public class WorkbenchRecommendLayout extends ConstraintLayout implements View.OnClickListener {
    private WorkbenchGridsLayout gridsLayout;
    private WorkbenchGridsLayout.OnGridClickListener itemClickListener;

    public WorkbenchRecommendLayout(Context context) {
        super(context);
        initView(context);
    }

    public WorkbenchRecommendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WorkbenchRecommendLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates into this view with attachToRoot set to true, so the grid and the "more" link are
     * found as children. gridsLayout stays null only if the layout has no view with that id.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fragment_workbench_header_recommend, this, true);
        gridsLayout = findViewById(R.id.layout_distribution);
        findViewById(R.id.tv_more_distribution).setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // 点击“更多”，不带具体条目
        if (itemClickListener != null) itemClickListener.onGridClick(null);
    }

    /**
     * Stores the listener for the "more" link and passes it on to the grid, so one callback gets
     * grid clicks with an entry and "more" clicks with null.
     */
    public void setOnItemClickListener(WorkbenchGridsLayout.OnGridClickListener listener) {
        this.itemClickListener = listener;
        if (gridsLayout != null) gridsLayout.setOnItemClickListener(listener);
    }

    /**
     * A null or empty list hides the whole component with GONE, so it takes no space. Otherwise
     * the component is shown again and the grid is refilled.
     */
    public void setRecommends(List<HomePage.HomeEntry> grids) {
        if (grids == null || grids.isEmpty()) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        if (gridsLayout != null) gridsLayout.setGrids(grids);
    }
}
