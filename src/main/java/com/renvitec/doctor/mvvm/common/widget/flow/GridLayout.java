/*
 * Arranges children in a grid with a fixed number of columns, where every cell has the same size.
 * onMeasure divides the available width into columnCount cells minus the gaps between them. The
 * cell height is itemHeight when that is positive, otherwise the width times grdRadio. onMeasure
 * forces every child to exactly that size and sums the rows for the view's height. onLayout then
 * places child i by its column and row index, and setData fills the cells through a Delegate that
 * receives only the position.
 */
package com.renvitec.doctor.mvvm.common.widget.flow;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvitec.doctor.R;

import java.util.List;

public class GridLayout extends ViewGroup {
    protected int columnSpace, rowSpace;
    /**
     * columnCount defaults to 1, meaning a single column. An itemHeight of 0 means the cell height
     * comes from the ratio instead.
     */
    protected int columnCount, itemHeight;
    /**
     * Height divided by width; the default of 1 makes square cells.
     */
    protected float grdRadio;// 宽高比

    public GridLayout(Context context) {
        this(context, null);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("all")
    public GridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The numeric indices must match each attribute's position in the GridLayout styleable
        // declaration.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GridLayout);
        columnSpace = ta.getDimensionPixelSize(1, dip2px(10));
        rowSpace = ta.getDimensionPixelSize(4, dip2px(5));
        columnCount = ta.getInt(0, 1);
        itemHeight = ta.getDimensionPixelSize(2, 0);
        grdRadio = ta.getFloat(3, 1f);
        ta.recycle();
    }

    public GridLayout setSpace(float columnSpace, float rowSpace) {
        this.columnSpace = dip2px(columnSpace);
        this.rowSpace = dip2px(rowSpace);
        return this;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating.
     */
    public int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int child_count = getChildCount();
        if (child_count > 0) {
            int left = getPaddingLeft(), top = getPaddingTop();
            for (int i = 0; i < child_count; i++) {
                // With one column or fewer, every child goes in column 0 on its own row.
                int x = columnCount <= 1 ? 0 : i % columnCount;
                int y = columnCount <= 1 ? i : i / columnCount;
                View child = getChildAt(i);
                int child_w = child.getMeasuredWidth();
                int child_h = child.getMeasuredHeight();
                // Uses the child's measured width as the column step. This lines up only because
                // onMeasure gives every child the same exact size. Example: with 3 columns, child
                // 4 is at column 1 and row 1, so its left edge is paddingLeft + (340 + 30).
                int margin_left = left + x * (child_w + columnSpace);
                int margin_top = top + y * (child_h + rowSpace);
                child.layout(margin_left, margin_top, margin_left + child_w, margin_top + child_h);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When there are no children, this default measurement is the final one.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int child_count = getChildCount();
        if (child_count > 0) {
            int left = getPaddingLeft(), right = getPaddingRight(), top = getPaddingTop(), bottom = getPaddingBottom();
            int flow_w = resolveSize(getMeasuredWidth(), widthMeasureSpec);
            // Unlike measureChild in a flow layout, the cell width ignores each child's own layout
            // params.
            int item_w = flow_w - left - right;
            if (columnCount > 1) {
                item_w = (item_w - columnSpace * (columnCount - 1)) / columnCount;
            }
            // Example: flow_w 1080, no padding, columnSpace 30 and columnCount 3 give (1080 - 60)
            // / 3 = 340. With grdRadio 1 the cell height is also 340.
            int item_h = itemHeight > 0 ? itemHeight : (int) (item_w * grdRadio);
            for (int i = 0; i < child_count; i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(item_w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(item_h, MeasureSpec.EXACTLY));
            }
            if (columnCount > 1) {
                // Rounds up to the number of rows, so 7 children in 3 columns make 3 rows.
                child_count = (int) Math.ceil(child_count * 1.0 / columnCount);
            }
            // Continuing the example with rowSpace 15: 3 × 340 + 2 × 15 = 1050. Children that are
            // GONE are still counted here and given a cell.
            int flow_h = top + bottom + child_count * item_h + (child_count - 1) * rowSpace;
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(flow_w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(flow_h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the FlowState produced by onSaveInstanceState.
        FlowState mState = (FlowState) state;
        super.onRestoreInstanceState(mState.getSuperState());
        columnSpace = mState.columnSpace;
        rowSpace = mState.rowSpace;
        columnCount = mState.columnCount;
        itemHeight = mState.itemHeight;
        grdRadio = mState.grdRadio;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        FlowState mState = new FlowState(superState);
        mState.columnSpace = columnSpace;
        mState.rowSpace = rowSpace;
        mState.columnCount = columnCount;
        mState.itemHeight = itemHeight;
        mState.grdRadio = grdRadio;
        return mState;
    }

    private static class FlowState extends BaseSavedState {

        int columnSpace, rowSpace;
        int columnCount, itemHeight;
        float grdRadio;

        FlowState(Parcelable superState) {
            super(superState);
        }

        /**
         * Must read the fields in the same order that writeToParcel writes them.
         */
        FlowState(Parcel in) {
            super(in);
            columnSpace = in.readInt();
            rowSpace = in.readInt();
            columnCount = in.readInt();
            itemHeight = in.readInt();
            grdRadio = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(columnSpace);
            out.writeInt(rowSpace);
            out.writeInt(columnCount);
            out.writeInt(itemHeight);
            out.writeFloat(grdRadio);
        }

        public static final Parcelable.Creator<FlowState> CREATOR = new Parcelable.Creator<FlowState>() {

            @Override
            public FlowState createFromParcel(Parcel source) {
                return new FlowState(source);
            }

            @Override
            public FlowState[] newArray(int size) {
                return new FlowState[size];
            }

        };
    }

    /**
     * Adds or removes children from the end to match the list size, then rebinds the overlapping
     * range, the same way as the flow layout. Only positions reach the delegate, so it must look
     * up the item itself. A null or empty list removes all children.
     */
    public <T> void setData(List<T> data, @NonNull Delegate itemDelegate) {
        if (data != null && !data.isEmpty()) {
            int child_count = getChildCount();
            int data_count = data.size();
            if (data_count > child_count) {
                for (int i = child_count; i < data_count; i++) {
                    addView(itemDelegate.initItem(getContext(), i, null));
                }
            } else if (data_count < child_count) {
                for (int i = child_count - 1; i >= data_count; i--) {
                    removeViewAt(i);
                }
            }
            // Uses the child count from before any adds, so new views are not bound twice; the
            // returned view is ignored for reused children.
            int max_count = Math.min(child_count, data_count);
            for (int i = 0; i < max_count; i++) {
                itemDelegate.initItem(getContext(), i, getChildAt(i));
            }
        } else {
            removeAllViews();
        }
    }

    public interface Delegate {

        /**
         * Called with a null view to create a cell, and with the existing child to update it in
         * place.
         */
        View initItem(Context context, int position,@Nullable View view);
    }
}
