/*
 * Shows the home page's function entries as a four-column grid with 1dp gaps, padding the last row
 * with blank cells so it is always full. Each cell shows an icon and a name plus at most one
 * badge, while a pending nurse order text hides the badge. Red-dot state is saved in the "config"
 * SharedPreferences under the entry code: updateRedPoint writes it there and every bind reads it
 * back, so it outlives a new list. Taps go to the ItemClickListener, except on blank cells.
 */
package com.renvitec.doctor.views.workbench;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.HomePage;
import com.renvitec.doctor.models.entity.NurseOrderTip;
import com.renvitec.doctor.models.entity.MessageEvent;
import com.renvitec.tools.image.ImageLoader;
import com.renvitec.ui_library.utils.CommentAdapter;
import com.renvitec.ui_library.utils.DensityUtils;

import java.util.List;

/**
 * 首页常用功能区域
 */
public class WorkbenchFunctionsLayout extends RecyclerView {
  private static final int SPAN_COUNT = 4;
  private FunctionsAdapter adapter;
  private ItemClickListener itemClickListener;

  public WorkbenchFunctionsLayout(Context context) {
    super(context);
    init(context);
  }

  public WorkbenchFunctionsLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public WorkbenchFunctionsLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  /**
   * Reads the saved red-dot flag for an entry code; a code never written gives false.
   */
  private boolean isRedPointShown(int code) {
    final String key = String.valueOf(code);
    return getContext().getSharedPreferences("config", Context.MODE_PRIVATE)
            .getBoolean(key, false);
  }

  private void init(Context context) {
    setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
    adapter = new FunctionsAdapter();
    setAdapter(adapter);
    addItemDecoration(new ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                 State state) {
        // Gaps go only left of cells outside the first column and above cells below the first row,
        // so lines appear between cells and not at the edges. Example: position 5 gives 5 % 4 = 1,
        // so a left gap, and 5 > 3, so a top gap; position 4 gets only the top gap.
        final int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition % SPAN_COUNT != 0) {
          outRect.left = DensityUtils.dpToPx(context, 1);

        }
        if (itemPosition > SPAN_COUNT - 1) {
          outRect.top = DensityUtils.dpToPx(context, 1);
        }
      }
    });
    setFocusableInTouchMode(false);
  }

  /**
   * Returns the list last given to setFunctions, blank padding entries included, or null if none
   * was set.
   */
  public List<HomePage.HomeEntry> getFunctions() {
    List<HomePage.HomeEntry> functions = null;
    if (adapter != null) {
      functions = adapter.getFunctions();
    }
    return functions;
  }

  public void updateOrderTip(NurseOrderTip orderTipEntity) {
    if (adapter != null) {
      adapter.updateOrderTip(orderTipEntity);
    }
  }

  public void updateRedPoint(MessageEvent indexRedPoint) {
    // The flag is saved before the adapter is told because every bind reloads showRed from these
    // preferences and would otherwise undo the change.
    getContext().getSharedPreferences("config", Context.MODE_PRIVATE)
            .edit()
            .putBoolean(String.valueOf(indexRedPoint.functionEntrieCode),
                    indexRedPoint.isShow)
            .apply();
    if (adapter != null) {
      adapter.updateRedPoint(indexRedPoint);
    }
  }
  public void setFunctions(List<HomePage.HomeEntry> functions) {
    if (functions == null || functions.isEmpty()) {
      setVisibility(GONE);
      return;
    }
    // Fill left cells.
    final int left = functions.size() % SPAN_COUNT;
    if (left != 0) {
      for (int i = 0; i < SPAN_COUNT - left; ++i) {
        functions.add(new HomePage.HomeEntry());
      }
    }
    adapter.setFunctions(functions);
    setVisibility(VISIBLE);
  }

  public void setOnItemClickListener(ItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public interface ItemClickListener {
    void onItemClick(HomePage.HomeEntry item);
  }

  private class FunctionsAdapter extends CommentAdapter {
    private List<HomePage.HomeEntry> functions;

    public List<HomePage.HomeEntry> getFunctions() {
      return functions;
    }

    void setFunctions(List<HomePage.HomeEntry> newFunctions) {
      functions = newFunctions;
      notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
      return functions == null ? 0 : functions.size();
    }

    @Override
    public void onBindViewHolder(com.renvitec.ui_library.utils.ViewHolder holder, int i) {
      final ImageView imageViewIcon = holder.findViewById(R.id.image_view_icon);
      final TextView textViewName = holder.findViewById(R.id.text_view_name);
      final ImageView imageViewHot = holder.findViewById(R.id.image_view_hot);
      final ImageView imageViewRedHint = holder.findViewById(R.id.image_view_red_hint);
      //显示未处理订单数文案
      final TextView tvNurseOrderTip = holder.findViewById(R.id.tvOrderCount);
      final HomePage.HomeEntry item = functions.get(i);
      // Entries with code 0 are drawn as invisible placeholders that still take their grid space;
      // the click listener is cleared because this holder may have served a real entry before.
      if (item.code == 0) {
        holder.itemView.setOnClickListener(null);
        // 透明占位
        imageViewIcon.setVisibility(INVISIBLE);
        textViewName.setVisibility(INVISIBLE);
        imageViewHot.setVisibility(INVISIBLE);
        imageViewRedHint.setVisibility(INVISIBLE);
        tvNurseOrderTip.setVisibility(INVISIBLE);
        return;
      }
      item.showRed = isRedPointShown(item.code);
      // Visibility is restored explicitly because this holder may last have shown a placeholder.
      imageViewIcon.setVisibility(VISIBLE);
      textViewName.setVisibility(VISIBLE);
      ImageLoader.load(imageViewIcon, item.icon, R.mipmap.home_img_default,
          imageViewIcon);
      textViewName.setText(item.name);
      imageViewHot.setVisibility(GONE);
      imageViewRedHint.setVisibility(GONE);
      // Only the first matching badge is shown: a not-yet-open entry (openFlag 0) wins over the
      // red hint, which wins over the new marker (hot 1).
      if (item.openFlag == 0) {
        imageViewHot.setVisibility(VISIBLE);
        imageViewHot.setImageResource(R.mipmap.ic_to_be_open);
      } else if (item.showRed) {
        imageViewRedHint.setVisibility(VISIBLE);
      } else if (item.hot == 1) {
        imageViewHot.setVisibility(VISIBLE);
        imageViewHot.setImageResource(R.mipmap.ic_new);
      }
      holder.itemView.setOnClickListener(v -> onItemClick(item, v));
      // A pending order count hides both badges shown above.
      if (item.showNurseOrderCount) {
        tvNurseOrderTip.setVisibility(VISIBLE);
        tvNurseOrderTip.setText(item.nurseOrderTxt);
        imageViewHot.setVisibility(GONE);
        imageViewRedHint.setVisibility(GONE);
      } else {
        tvNurseOrderTip.setVisibility(GONE);
      }
    }

    @Override
    public com.renvitec.ui_library.utils.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      return com.renvitec.ui_library.utils.ViewHolder.of(viewGroup, R.layout.fragment_workbench_header_function_item);
    }

    /**
     * Item点击事件
     *
     * @param item 项
     * @param view 视图
     */
    private void onItemClick(HomePage.HomeEntry item, View view) {
      if (itemClickListener != null) {
        itemClickListener.onItemClick(item);
      }
    }

    /**
     * 更新未处理订单数文案
     */
    void updateOrderTip(NurseOrderTip tips) {
      if (functions != null) {
        for (HomePage.HomeEntry entry : functions) {
          // Only the first entry with the tip's code is changed; if none matches, nothing is
          // redrawn.
          if(entry.code == tips.code){
            entry.showNurseOrderCount = tips.show;
            entry.nurseOrderTxt = tips.showTxt;
            notifyDataSetChanged();
            break;
          }
        }
      }
    }
    void updateRedPoint(MessageEvent indexRedPoint) {
      if (functions != null) {
        for (HomePage.HomeEntry entry : functions) {
          if (entry.code == indexRedPoint.functionEntrieCode) {
            // The redraw is skipped when the value is unchanged, so repeated events for the same
            // state cost nothing.
            if (entry.showRed != indexRedPoint.isShow) {
              entry.showRed = indexRedPoint.isShow;
              notifyDataSetChanged();
            }
            break;
          }
        }
      }
    }
  }
}
