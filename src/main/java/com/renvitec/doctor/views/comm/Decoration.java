/*
 * Draws separators under RecyclerView items and reserves the space for them. Each item's style
 * comes from a map keyed by adapter position, or from the default style if the item has no entry.
 * getItemOffsets and onDraw look up the style the same way, so the space reserved below an item
 * matches what is painted there. Line styles differ only in horizontal insets. BLANK draws a 10dp
 * gap using a separate drawable, and EMPTY reserves and draws nothing.
 */
package com.renvitec.doctor.views.comm;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.renvitec.doctor.R;
import com.renvitec.ui_library.utils.DensityUtils;

import java.util.Map;

/**
 * 列表分割线
 */
public class Decoration extends RecyclerView.ItemDecoration {

    public enum DecorationStyle {
        // LIST开头：分割线，L为左缩进，R为右缩进，H为高度
        LIST_L0_R0_W0_H1,
        /**
         * All the LIST styles reserve the same 1px offset; they differ only in the left and right
         * insets used when drawing.
         */
        LIST_L15_R15_W0_H1,
        LIST_L70_R0_W0_H1,
        LIST_L15_R0_W0_H1,

        // 空白间隔
        BLANK_L0_R0_W0_H10,
        // 空，即不画分割线
        EMPTY
    }

    private DecorationStyle defaultStyle = DecorationStyle.LIST_L0_R0_W0_H1;
    /**
     * Keys are adapter positions. Null, or a position with no key, means the item uses
     * defaultStyle.
     */
    private ArrayMap<Integer, DecorationStyle> customStyles;

    public Decoration() {
    }

    public Decoration(DecorationStyle style) {
        this.defaultStyle = style;
    }

    public void setDefaultStyle(DecorationStyle defaultStyle) {
        this.defaultStyle = defaultStyle;
    }

    public ArrayMap<Integer, DecorationStyle> getCustomStyles() {
        return customStyles;
    }

    public void setCustomStyles(ArrayMap<Integer, DecorationStyle> customStyles) {
        this.customStyles = customStyles;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed can report RecyclerView.NO_POSITION (-1). It then matches no key
        // and falls back to the default style.
        int position = parent.getChildAdapterPosition(view);
        // 没有为本项设置分割线
        DecorationStyle style = defaultStyle;
        // 有需要为本项设置单独的高度/分割线/背景，按需处理
        if (customStyles != null) {
            // A linear scan over the map; the first entry with a matching key wins.
            for (Map.Entry<Integer, DecorationStyle> entry : customStyles.entrySet()) {
                if (entry.getKey() == position) {
                    style = entry.getValue();
                    break;
                }
            }
        }

        // Only the bottom edge gets space. For example, with customStyles {3: EMPTY} and default
        // LIST_L0_R0_W0_H1, item 3 gets no gap and every other item gets 1px below it.
        switch (style) {
            case EMPTY:
                outRect.set(0, 0, 0, 0);
                break;
            case BLANK_L0_R0_W0_H10:
                outRect.set(0, 0, 0, DensityUtils.dp2px(view.getContext(), 10));
                break;
            default:
                outRect.set(0, 0, 0, 1);
                break;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        // Only children currently attached are visited, so off-screen items cost nothing.
        for (int i = 0; i < childCount; i++) {
            // 自定义样式按适配器位置查找，与 getItemOffsets 一致
            int position = parent.getChildAdapterPosition(parent.getChildAt(i));

            DecorationStyle style = defaultStyle;
            if (customStyles != null) {
                for (Map.Entry<Integer, DecorationStyle> entry : customStyles.entrySet()) {
                    if (entry.getKey() == position) {
                        style = entry.getValue();
                        break;
                    }
                }
            }

            // The drawable's bounds start at the child's bottom edge, inside the space that
            // getItemOffsets reserved.
            Drawable drawable = getItemDrawable(parent, style, i);
            drawable.draw(c);
        }
    }

    /**
     * 得到某一项的分割线对象
     */
    @NonNull
    private Drawable getItemDrawable(RecyclerView parent, DecorationStyle style, int i) {
        // A drawable is loaded on each call, and its bounds are set for this one child before it
        // is drawn.
        Drawable drawable = parent.getContext().getResources().getDrawable(R.drawable.st_list_divider);
        int left = parent.getPaddingLeft();//获得父视图的左边界坐标
        int right = parent.getWidth() - parent.getPaddingRight();//获得父视图的右边界坐标
        View child = parent.getChildAt(i);//最终还得通过getChild找子视图从而获得它的范围
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();//获得镶嵌在子视图上的layoutparams
        int top = child.getBottom() + params.bottomMargin;//下端y坐标 = 本身的底端坐标 + 下margin

        switch (style) {
            // Zero-height bounds, so nothing visible is painted.
            case EMPTY: {
                drawable.setBounds(left, top, right, top);
            }
            break;
            case BLANK_L0_R0_W0_H10: {
                // The gap uses its own drawable, sized to the same 10dp as the offset reserved in
                // getItemOffsets.
                Drawable blankDrawable = parent.getContext().getResources().getDrawable(R.drawable.st_list_blank);
                blankDrawable.setBounds(left, top, right, top + DensityUtils.dp2px(parent.getContext(), 10));
                return blankDrawable;
            }
            case LIST_L15_R15_W0_H1: {
                // Both ends are pulled in by 15dp converted to pixels. The line's thickness is the
                // divider drawable's intrinsic height.
                drawable.setBounds(left + DensityUtils.dp2px(parent.getContext(), 15), top, right - DensityUtils.dp2px(parent.getContext(), 15), top + drawable.getIntrinsicHeight());
            }
            break;
            case LIST_L70_R0_W0_H1: {
                // A 70dp left inset starting from the parent's left padding, so the line begins to
                // the right of the item's leading content.
                drawable.setBounds(left + DensityUtils.dp2px(parent.getContext(), 70), top, right, top + drawable.getIntrinsicHeight());
            }
            break;
            case LIST_L15_R0_W0_H1: {
                // Same 15dp left inset as above, converted using the application context.
                drawable.setBounds(left + DensityUtils.dp2px(Utils.getApp(), 15), top, right, top + drawable.getIntrinsicHeight());
            }
            break;
            default:
                // 普通线条: R.drawable.st_list_divider
                drawable.setBounds(left, top, right, top + drawable.getIntrinsicHeight());
                break;
        }

        return drawable;
    }
}
