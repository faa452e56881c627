/*
 * Bottom navigation bar. The constructor inflates a menu resource into a MenuBuilder and turns
 * each item into an equal-width TabItem showing its icon, its title or both, with text color
 * driven by the selected state. A tap on a tab, or a call to selectTab, goes through
 * selectTabView, which leaves only the chosen tab selected and reports its index to the
 * TabSelectListener only when the selection actually changes. setBadge forwards a count to one
 * tab, which draws a red dot or a numeric pill over itself in onDraw. onMeasure fixes the bar's
 * height at 50dp.
 */
package com.renvitec.ui_library.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.ui.R;

public class BottomTabLayout extends LinearLayout {
    /**
     * State set used as the first entry of each tab's text ColorStateList, so the selected color
     * is matched before the empty-set fallback.
     */
    private static final int[] SELECTED_STATE_SET = {android.R.attr.state_selected};

    public BottomTabLayout(Context context) {
        this(context, null);
    }

    public BottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);

        // menuId falls back to 0 when bottomTabMenu is not set (as when built in code); the bar
        // then has no tabs.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BottomTabLayout);
        int menuId = array.getResourceId(R.styleable.BottomTabLayout_bottomTabMenu, 0);
        // Defaults apply when the attributes are absent: 0xff1a1a1a for normal text, 0xff3b93eb
        // for the selected tab.
        int normalColor = array.getColor(R.styleable.BottomTabLayout_tabTextColor, 0xff1a1a1a);
        int selectColor = array.getColor(R.styleable.BottomTabLayout_tabSelectTextColor, 0xff3b93eb);
        array.recycle();

        MenuBuilder menu = new MenuBuilder(context);
        MenuInflater inflater = new MenuInflater(context);
        if (menuId != 0) {
            inflater.inflate(menuId, menu);
        }

        // Menu items map to child views one to one and in order, so a child's index equals the
        // index used by setBadge, selectTab and the listener.
        for (int i = 0; i < menu.size(); i++) {
            TabItem tabItem = new TabItem(context, normalColor, selectColor
                    , menu.getItem(i).getIcon()
                    , menu.getItem(i).getTitle());
            tabItem.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    selectTabView(v);
                }
            });
            addView(tabItem);
        }
        // A background given in XML is kept; only a missing one is replaced with opaque white.
        if (getBackground() == null) {
            setBackgroundColor(0xffffffff);
        }
        ViewCompat.setElevation(this, dpToPx(getContext(), 5));
    }

    /**
     * Walks all children: the target is selected and, only if it was not selected before, the
     * listener gets its index; every other child is deselected. Re-tapping the current tab
     * therefore fires nothing.
     */
    private void selectTabView(View selectedTab) {
        for (int index = 0; index < getChildCount(); index++) {
            View view = getChildAt(index);
            if (view == selectedTab) {
                if (!selectedTab.isSelected()) {
                    selectedTab.setSelected(true);
                    if (tabSelectListener != null) {
                        tabSelectListener.onTabSelected(index);
                    }
                }
            } else {
                if (view.isSelected()) {
                    view.setSelected(false);
                }
            }
        }
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 5dp gives 13.75 + 0.5 = 14.25, cast to 14.
     */
    public int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * tab 切换（index从0开始
     */
    public void selectTab(int tabIndex) {
        // getChildAt yields null for an out-of-range index, so the instanceof check turns a bad
        // index into a no-op.
        View child = getChildAt(tabIndex);
        if (child instanceof TabItem) {
            selectTabView(child);
        }
    }

    /**
     * tab角标，-1显示小红点
     */
    public void setBadge(int count, int index) {
        // Same no-op rule for a bad index; the meaning of count is set by TabItem.setBadge.
        View child = getChildAt(index);
        if (child instanceof TabItem) {
            ((TabItem) child).setBadge(count);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST width, as from wrap_content, is promoted to EXACTLY so the bar takes the full
        // available width and the weighted tabs split it.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        // Height is always 50dp, whatever the parent or layout_height asks for.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(dpToPx(getContext(), 50), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * One tab: a single-line text view whose top compound drawable is the menu icon; it keeps its
     * own badge state and paints the badge after its normal content.
     */
    private class TabItem extends AppCompatTextView {
        private int badgeCount;
        private Paint badgePaint;
        private boolean hotspotAdjusted;

        public TabItem(Context context, int normalColor, int selectColor, Drawable icon, CharSequence title) {
            super(context);

            // Zero width with weight 1 splits the bar evenly; four tabs on a 1080px bar get 270px
            // each.
            LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;
            setLayoutParams(params);

            setMaxLines(1);
            setEllipsize(TextUtils.TruncateAt.END);
            setTextColor(new ColorStateList(new int[][]{SELECTED_STATE_SET, EMPTY_STATE_SET}, new int[]{selectColor, normalColor}));

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // Ripple tinted with the selected color minus 0xCC in the alpha byte: the default
                // 0xff3b93eb becomes 0x333b93eb. Null content and mask make it unbounded.
                setBackground(new RippleDrawable(ColorStateList.valueOf(selectColor - 0xCC000000), null, null));
            } else {
                // Older platforms use the theme's selectableItemBackground instead.
                TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
                ViewCompat.setBackground(this, array.getDrawable(0));
                array.recycle();
            }

            // Three layouts: a 26dp icon above 12sp text; an icon alone at 40dp; centered 16sp
            // text alone. With neither, the tab stays empty. The top inset passed to setBounds
            // shifts the icon down by the padding.
            if (null != icon && !TextUtils.isEmpty(title)) {
                int padding = dpToPx(getContext(), 3);
                int size = dpToPx(getContext(), 26);
                icon.setBounds(0, padding, size, padding + size);
                setCompoundDrawables(null, icon, null, null);
                setCompoundDrawablePadding(padding);
                setGravity(Gravity.CENTER_HORIZONTAL);
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                setText(title);
            } else if (null != icon && TextUtils.isEmpty(title)) {
                int padding = dpToPx(getContext(), 5);
                int size = dpToPx(getContext(), 40);
                icon.setBounds(0, padding, size, padding + size);
                setCompoundDrawables(null, icon, null, null);
            } else if (null == icon && !TextUtils.isEmpty(title)) {
                setGravity(Gravity.CENTER);
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                setText(title);
            }
        }

        /**
         * Created lazily and shared by the dot and the pill; text size is 10sp in pixels, e.g. 10
         * * 3.0 + 0.5 = 30 at scaledDensity 3. Callers set the color before each use.
         */
        private Paint getBadgePaint() {
            if (null == badgePaint) {
                badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                badgePaint.setTextAlign(Paint.Align.CENTER);
                badgePaint.setStyle(Paint.Style.FILL);
                float density = getContext().getResources().getDisplayMetrics().scaledDensity;
                badgePaint.setTextSize((int) (density * 10 + 0.5f));
            }
            return badgePaint;
        }

        /**
         * Pill to the right of center: left edge at width/2 + 2*padding, top at padding, height
         * textHeight + 2*padding. Text narrower than it is tall gets width textHeight + 2*padding,
         * so one digit gives a near circle; wider text gets textWidth + 3*padding. At density 2
         * padding is 4.5, so on a 270px tab the pill starts at x = 144.
         */
        private RectF getBadgeRect(String text, float padding) {

            Rect rect = new Rect();
            getBadgePaint().getTextBounds(text, 0, text.length(), rect);

            int x = (int) (getWidth() * 0.5f + padding * 2);

            int textWidth = rect.width();
            int textHeight = rect.height();

            RectF r;
            if (textWidth < textHeight) {
                r = new RectF(x, padding, x + textHeight + padding * 2, textHeight + padding * 3);
            } else {
                r = new RectF(x, padding, x + textWidth + padding * 3, textHeight + padding * 3);
            }
            return r;
        }

        ///-1 显示小红点，0不显示，>0根据显示数量
        public void setBadge(int count) {
            // Any negative count draws the dot, not only -1. postInvalidate lets this be called
            // from any thread.
            this.badgeCount = count;
            this.postInvalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Dot radius is padding (3dp + 0.5), centered 10dp plus two radii right of center and
            // two radii down; at density 3 that is radius 9.5 at (width/2 + 30 + 19, 19).
            if (badgeCount < 0) {
                float density = getContext().getResources().getDisplayMetrics().density;
                float padding = density * 3 + 0.5f;
                getBadgePaint().setColor(0xfff25555);
                float x = getWidth() * 0.5f +
                        dpToPx(getContext(), 10) + padding * 2;
                float y = padding * 2;
                canvas.drawCircle(x, y, padding, getBadgePaint());
            } else if (badgeCount > 0) {
                String text;
                // Counts above 99 are capped to the string 99+ so the pill stays small.
                if (badgeCount > 99) {
                    text = "99+";
                } else {
                    text = String.valueOf(badgeCount);
                }
                getBadgePaint().setColor(0xfff25555);
                float density = getContext().getResources().getDisplayMetrics().density;
                float padding = density * 2 + 0.5f;
                RectF r = getBadgeRect(text, padding);

                float corner = r.height() * 0.5f;
                canvas.drawRoundRect(r, corner, corner, getBadgePaint());

                getBadgePaint().setColor(0xffffffff);
                // Text is centered across the pill with its baseline one padding above the bottom
                // edge.
                canvas.drawText(text, r.left + r.width() * 0.5f, r.bottom - padding, getBadgePaint());
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // The hotspotAdjusted flag is set as a run-once marker, so the hotspot is adjusted
                // only once.
                if (w > 0 && h > 0 && !hotspotAdjusted && getParent() instanceof ViewGroup) {
                    // Limits the ripple hotspot to a band centered on the tab, half the parent's
                    // measured width wide: parent 1080 gives offset 270, so a 270px tab gets
                    // bounds -135 to 405. This relies on the background being the RippleDrawable
                    // set on this platform branch.
                    int offset = ((ViewGroup) getParent()).getMeasuredWidth() / 4;
                    getBackground().setHotspotBounds(w / 2 - offset, 0, w / 2 + offset, h);
                    hotspotAdjusted = true;
                }
            }
        }
    }

    /**
     * Set through setOnTabSelectListener; while null, selection changes are silent.
     */
    private TabSelectListener tabSelectListener;

    public void setOnTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    /**
     * 选择时调用，index从0开始
     */
    public interface TabSelectListener {
        void onTabSelected(int index);
    }
}
