/*
 * Lays children out left to right and wraps to a new row when the next child would pass the right
 * padding, with columnSpace between items in a row and rowSpace between rows. A positive maxLines
 * stops the flow after that many rows. onMeasure and onLayout run the same row-breaking walk: the
 * first sizes each visible child and sums the row heights, the second places the children and then
 * reports the row count to the Delegate stored by setData. Spacing and maxLines survive
 * instance-state save and restore through FlowState.
 */
package com.renvitec.doctor.mvvm.common.widget.flow;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.dialog.PhotoBrowser;
import com.renvitec.tools.image.ImageLoader;
import com.renvitec.ui_library.utils.DensityUtils;
import com.renvitec.ui_library.utils.ThrottleClickListener;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    /**
     * Gaps in pixels; setSpace converts from dp before storing, and the constructor reads them as
     * pixel dimensions.
     */
    protected int columnSpace, rowSpace;
    /**
     * Zero or less means no row limit.
     */
    protected int maxLines = 0;
    /**
     * Stays null until setData is called; after that it gets the row count at the end of every
     * layout pass.
     */
    private Delegate mDelegate;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("all")
    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes are read by numeric index, so each index must match the attribute's
        // position in the FlowLayout styleable declaration.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        columnSpace = ta.getDimensionPixelSize(0, dip2px(10));
        rowSpace = ta.getDimensionPixelSize(4, dip2px(5));
        maxLines = ta.getInt(3, 0);
        ta.recycle();
    }

    /**
     * Splits the screen width, not this view's width, into equal columns after removing padding
     * and the gaps between them. Example: a 1080 px screen with no padding, columnSpace 30 and
     * column 4 gives (1080 - 90) / 4 = 247.5, which truncates to 247.
     */
    public int computItemWidth(int column){
        int itemWith = (int) (( DensityUtils.getScreenSize(getContext())[0] - getPaddingRight() - getPaddingLeft() - columnSpace * (column -1)) * 1.0f/column );
        return itemWith;
    }

    public FlowLayout setSpace(float columnSpace, float rowSpace) {
        this.columnSpace = dip2px(columnSpace);
        this.rowSpace = dip2px(rowSpace);
        return this;
    }

    public FlowLayout setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at density 3
     * gives 30.5, which becomes 30.
     */
    public int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The usable right edge is width - right. Here width is this view's own width from the
        // layout bounds.
        int left = getPaddingLeft(), right = getPaddingRight(), top = getPaddingTop(), width = r - l;
        int lineMaxHeight = 0, x = left, y = top, lines = 1, child_count = getChildCount();
        for (int i = 0; i < child_count; i++) {
            View child = getChildAt(i);
            // GONE children take no space and onMeasure skips them too, so both passes break rows
            // the same way.
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int child_w = child.getMeasuredWidth();
            int child_h = child.getMeasuredHeight();
            // The height is folded into the current row after the wrap check; a wrap first resets it
            // to this child alone.
            if (x + child_w > width - right) {
                lines++;
                // When the limit cuts the loop, lines ends at maxLines + 1. The remaining children
                // get no layout call in this pass, and the delegate sees a count above maxLines.
                if (maxLines > 0 && lines > maxLines) {
                    break;
                }
                x = left;
                y = y + lineMaxHeight + rowSpace;
                lineMaxHeight = child_h;
            }
            lineMaxHeight = Math.max(child_h, lineMaxHeight);
            child.layout(x, y, x + child_w, y + child_h);
            x = x + child_w + columnSpace;
        }
        if (mDelegate != null) {
            mDelegate.onLayoutOver(lines);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets a default measured width from the width spec, which resolveSize then reads back as
        // the available width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int left = getPaddingLeft(), right = getPaddingRight(), top = getPaddingTop(), bottom = getPaddingBottom();
        int flow_w = resolveSize(getMeasuredWidth(), widthMeasureSpec);
        int lineMaxHeight = 0, x = left, y = top, lines = 1, child_count = getChildCount();
        for (int i = 0; i < child_count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int child_w = 0;
            int child_h = 0;
            // Children are measured against this view's own specs, with padding subtracted by
            // measureChild.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            child_w = child.getMeasuredWidth();
            child_h = child.getMeasuredHeight();
            // This wrap test and the row arithmetic below must stay identical to onLayout, or the
            // measured height will not match where children are placed.
            if (x + child_w > flow_w - right) {
                lines++;
                if (maxLines > 0 && lines > maxLines) {
                    break;
                }
                x = left;
                y = y + lineMaxHeight + rowSpace;
                lineMaxHeight = child_h;
            }
            lineMaxHeight = Math.max(child_h, lineMaxHeight);
            x = x + child_w + columnSpace;
        }
        // With no children the height is 0, even when there is padding. Otherwise it is the top of
        // the last row plus that row's tallest child and the bottom padding. Example: rows 40 and
        // 50 tall, rowSpace 15 and 10 px top and bottom padding give y = 10 + 40 + 15 = 65, then
        // 65 + 50 + 10 = 125.
        if (child_count == 0) {
            setMeasuredDimension(flow_w, 0);
        } else {
            setMeasuredDimension(flow_w, resolveSize(y + lineMaxHeight + bottom, heightMeasureSpec));
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the FlowState produced by onSaveInstanceState; any other Parcelable would fail
        // the cast.
        FlowState mState = (FlowState) state;
        super.onRestoreInstanceState(mState.getSuperState());
        columnSpace = mState.columnSpace;
        rowSpace = mState.rowSpace;
        maxLines = mState.maxLines;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        FlowState mState = new FlowState(superState);
        mState.columnSpace = columnSpace;
        mState.rowSpace = rowSpace;
        mState.maxLines = maxLines;
        return mState;
    }

    /**
     * Carries the spacing and row limit next to the parent's saved state.
     */
    private static class FlowState extends BaseSavedState {

        int columnSpace, rowSpace;
        int maxLines;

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
            maxLines = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(columnSpace);
            out.writeInt(rowSpace);
            out.writeInt(maxLines);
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
     * Reuses existing children instead of rebuilding them: it adds views for the extra positions
     * or removes surplus ones from the end, then rebinds the overlapping range. Example: 3
     * children and 5 items add views for positions 3 and 4, then rebind 0 to 2. With 5 children
     * and 2 items, children 4, 3 and 2 are removed, then 0 and 1 are rebound.
     */
    public <T> void setData(List<T> data, @NonNull Delegate<T> itemDelegate) {
        mDelegate = itemDelegate;
        if (data != null && !data.isEmpty()) {
            int child_count = getChildCount();
            int data_count = data.size();
            if (data_count > child_count) {
                for (int i = child_count; i < data_count; i++) {
                    addView(itemDelegate.initItem(getContext(), data.get(i), i, null));
                }
            } else if (data_count < child_count) {
                for (int i = child_count - 1; i >= data_count; i--) {
                    removeViewAt(i);
                }
            }
            // Uses the child count from before any adds, so newly created views are not bound
            // twice.
            int max_count = Math.min(child_count, data_count);
            for (int i = 0; i < max_count; i++) {
                // The returned view is ignored here, so the delegate must update the passed view
                // in place.
                itemDelegate.initItem(getContext(), data.get(i), i, getChildAt(i));
            }
        } else {
            // A null or empty list clears all children but still keeps the delegate.
            removeAllViews();
        }
    }

    /**
     * Rebuilds every child as a square, centre-cropped image sized so four fit across the screen
     * width, then loads each URL with a placeholder.
     */
    public void setQuestionImageUrls(ArrayList<String> data){
        removeAllViews();
        ViewGroup.LayoutParams layoutParams;
        // 计算剩下的宽度并除去间距,再进行平均分
        int item_w = (int) ((DensityUtils.getScreenSize(getContext())[0] - getPaddingRight() - getPaddingLeft() - columnSpace *3) * 1.0f/4 );
        if(data!=null && !data.isEmpty()){
            ImageView imageView;
            for(int i=0;i<data.size();i++){
                imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                layoutParams = new ViewGroup.LayoutParams(item_w, item_w);
                imageView.setLayoutParams(layoutParams);
                ImageLoader.load(this, data.get(i) , R.mipmap.bg_mess_default, imageView);
                // The listener needs an effectively final copy of the loop index.
                int finalI = i;
                imageView.setOnClickListener(new ThrottleClickListener() {
                    @Override
                    public void onceClick(View v) {
                        // Opens the browser on the full URL list at the tapped image's index.
                        PhotoBrowser.show2(FlowLayout.this.getContext(), data, finalI);
                    }
                });

                addView(imageView);
            }
        }
    }

    /**
     * initItem is called with a null view to create a child, and with an existing child to rebind
     * it at that position.
     */
    public interface Delegate<T> {

        View initItem(Context context, T item, int position,@Nullable View view);

        /**
         * Receives the row count from the last onLayout, which can be one more than maxLines when
         * rows were dropped.
         */
        void onLayoutOver(int linesize);
    }
}
