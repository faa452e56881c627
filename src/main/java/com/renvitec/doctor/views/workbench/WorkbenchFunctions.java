/*
 * Shows home-page function entries in a grid of four per row, each cell with an icon, a name and
 * an optional corner badge. setFunctions either hides the whole view or gives the list to the
 * inner adapter, which draws each cell. Taps go to the listener set with setListener, which is
 * read at tap time, so it can be set before or after the data.
 */
package com.renvitec.doctor.views.workbench;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.base.util.StringUtils;
import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.HomePage;
import com.renvitec.doctor.widget.WidgetCallbacks;
import com.renvitec.tools.image.ImageLoader;
import com.renvitec.ui.widget.RedPointView;

import java.util.List;

/**
 * 首页常用功能区域
 */
public class WorkbenchFunctions extends RecyclerView {
  private static final int SPAN_COUNT = 4;
  private WidgetCallbacks.ViewObjectCallback listener;
  private FunctionsAdapter adapter;
  private int unreadCount = 0;

  public WorkbenchFunctions(Context context) {
    super(context);
    init(context);
  }

  public WorkbenchFunctions(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public WorkbenchFunctions(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  /**
   * Every constructor ends here, so a view inflated from XML gets the same four-column grid and
   * adapter as one built in code.
   */
  private void init(Context context) {
    setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
    adapter = new FunctionsAdapter();
    setAdapter(adapter);
    setFocusableInTouchMode(false);
  }

  /**
   * A null or empty list only hides the view and leaves the adapter's previous list in place;
   * otherwise the adapter keeps a reference to the given list.
   */
  public void setFunctions(List<HomePage.HomeEntry> functions) {
    if (functions == null || functions.isEmpty()) {
      setVisibility(GONE);
      return;
    }
    setVisibility(VISIBLE);
    adapter.updateFunctions(functions);
  }

  public void setListener(WidgetCallbacks.ViewObjectCallback listener) {
    this.listener = listener;
  }

  public void setUnreadCount(int unreadCount) {
    this.unreadCount = unreadCount;
  }

  private class FunctionsAdapter extends RecyclerView.Adapter {
    private List<HomePage.HomeEntry> functions;

    void updateFunctions(List<HomePage.HomeEntry> newFunctions) {
      functions = newFunctions;
      notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
      // Zero until updateFunctions has run, so an empty grid binds nothing.
      return functions == null ? 0 : functions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
      final View itemView = viewHolder.itemView;
      final ImageView imageView = itemView.findViewById(R.id.imageView);
      final ImageView imageViewIcon = itemView.findViewById(R.id.imageViewIcon);
      final TextView textView = itemView.findViewById(R.id.textView);
      final RedPointView redPoint = itemView.findViewById(R.id.redPoint);
      final HomePage.HomeEntry item = functions.get(i);

      ImageLoader.load(itemView, item.icon, R.mipmap.ic_telnerex_default, imageView, true);
      textView.setText(StringUtils.toDisplayText(item.name));

      // 图标参数设置
      final HomePage.IconParams iconParams = item.iconParams;
      // Both badges are hidden first because a recycled cell may still show the badge of an
      // earlier item.
      imageViewIcon.setVisibility(GONE);
      redPoint.setVisibility(GONE);
      // An empty redParam means no badge; redType "1" uses redParam as the image source for the
      // corner icon, "2" uses it as the red point's text, and any other type leaves both hidden.
      if (!TextUtils.isEmpty(iconParams.redParam)) {
        if ("1".equals(iconParams.redType)) { // 图标
          ImageLoader.load(itemView, iconParams.redParam, R.mipmap.ic_image_loadel_fail_default,
              imageViewIcon);
          imageViewIcon.setVisibility(VISIBLE);
        } else if ("2".equals(iconParams.redType)) { // 红点
          redPoint.setRedPointText(iconParams.redParam);
          redPoint.setVisibility(VISIBLE);
        }
      }

      itemView.setOnClickListener(v -> onItemClick(item, v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
      // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
      // cell, and views are looked up by id on each bind.
      return new ViewHolder(
          inflater.inflate(R.layout.fragment_workbench_function_item, viewGroup, false)) {
      };
    }

    /**
     * Item点击事件
     *
     * @param item 项
     * @param view 视图
     */
    private void onItemClick(HomePage.HomeEntry item, View view) {
      // Taps made before a listener is set are dropped.
      if (listener != null) {
        listener.onItemClick(view, item);
      }
    }
  }
}
