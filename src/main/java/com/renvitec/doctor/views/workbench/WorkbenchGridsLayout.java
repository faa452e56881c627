/*
 * Lays out banner images on a grid measured in 24ths of the view's width, with each image's box
 * taken from its entry's iconPosition string. setGrids parses the boxes and adds one ImageView per
 * valid entry, onMeasure makes the view as tall as the lowest box, and onLayout places each image
 * and loads its picture on its first layout. Both axes scale by width, so the layout keeps its
 * shape on any screen width.
 */
package com.renvitec.doctor.views.workbench;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.HomePage;
import com.renvitec.tools.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页banner区域
 */
public class WorkbenchGridsLayout extends CardView {
  private final List<GridCell> cells = new ArrayList<>();
  private OnGridClickListener listener;

  public WorkbenchGridsLayout(Context context) {
    super(context);
  }

  public WorkbenchGridsLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WorkbenchGridsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Example: with a width of 1080, 6 units become 1080 * 6 / 24 = 270; multiplying first keeps
   * precision before integer division rounds down.
   */
  private int toPixels(int number, int total) {
    return total * number / 24;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    final int width = getWidth();
    for (GridCell cell : cells) {
      cell.imageView.layout(toPixels(cell.left, width), toPixels(cell.top, width),
          toPixels(cell.right, width), toPixels(cell.bottom, width));
      // iconUrl is cleared after the first load so later layout passes do not reload; a null icon
      // was stored as an empty string, so it is still passed to the loader once.
      if (cell.iconUrl != null) {
        ImageLoader.load(this, cell.iconUrl, R.mipmap.home_img_default, cell.imageView);
        cell.iconUrl = null;
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // 取最大值
    int maxBottom = 0;
    for (GridCell cell : cells) {
      if (cell.bottom > maxBottom) {
        maxBottom = cell.bottom;
      }
    }
    // 设置高度
    int width = MeasureSpec.getSize(widthMeasureSpec);
    // Example: a largest bottom of 12 on a 1080-pixel width gives 540 pixels of height; with no
    // cells the height is zero.
    setMeasuredDimension(width, toPixels(maxBottom, width));
  }

  public void setGrids(List<HomePage.HomeEntry> grids) {
    // Old cells and views are dropped before the empty check, so an empty list leaves nothing
    // behind.
    cells.clear();
    removeAllViews();
    if (grids == null || grids.isEmpty()) {
      setVisibility(GONE);
      return;
    }
    setVisibility(VISIBLE);
    for (HomePage.HomeEntry grid : grids) {
      // 拆分图标位置(左上右下)
      String[] lt = grid.iconPosition.split(",");
      // Entries without exactly four comma-separated parts, or with zero width or height, are
      // skipped; a part that is not an integer makes Integer.valueOf throw out of this method.
      if (lt.length != 4) {
        continue;
      }
      int left = Integer.valueOf(lt[0]);
      int top = Integer.valueOf(lt[1]);
      int right = Integer.valueOf(lt[2]);
      int bottom = Integer.valueOf(lt[3]);
      if (left == right || top == bottom) {
        continue;
      }
      // Reversed corners are put in order, so "10,0,2,6" becomes left 2, right 10.
      if (left > right) {
        left ^= right;
        right ^= left;
        left ^= right;
      }
      if (top > bottom) {
        top ^= bottom;
        bottom ^= top;
        top ^= bottom;
      }
      final ImageView imageView = new ImageView(getContext());
      imageView.setBackgroundColor(0xFF18A2FF);
      cells.add(new GridCell(left, top, right, bottom, imageView, grid.icon));
      addView(imageView);
      imageView.setOnClickListener(v -> onCellClick(grid, v));
    }
  }

  public void setOnItemClickListener(OnGridClickListener clickListener) {
    this.listener = clickListener;

  }

  private void onCellClick(HomePage.HomeEntry grid, View view) {
    if (listener != null) {
      listener.onGridClick(grid);
    }
  }

  public interface OnGridClickListener {
    void onGridClick(HomePage.HomeEntry grid);
  }

  private class GridCell {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public ImageView imageView;
    public String iconUrl;

    GridCell(int left, int top, int right, int bottom, ImageView imageView, String iconUrl) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
      this.imageView = imageView;
      this.iconUrl = iconUrl == null ? "" : iconUrl;
    }
  }
}
