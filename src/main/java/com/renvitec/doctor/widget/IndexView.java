/*
 * Vertical index sidebar: each character of indexText gets an equal-height row, and touching or
 * dragging highlights the row under the finger. onTouchEvent turns y into a row index and
 * invalidates. onDraw paints the rows and reports the selected character to the listener, so the
 * callback fires on each redraw while a row is held. Lifting or cancelling clears the selection.
 * onMeasure sizes wrap_content dimensions from the text size and character count.
 */
package com.renvitec.doctor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renvitec.doctor.R;

/***
 * @Description: 侧边栏
 */

public class IndexView extends View {

    private int normalColor, selectedColor;
    private int textSize;
    private int viewHeight, viewWidth;
    /**
     * -1 means nothing is selected; no row index matches it.
     */
    private int selectedIndex = -1;
    private Paint paint;
    /**
     * Computed in onDraw, so touch hit-testing uses the row height from the last draw.
     */
    private float itemHeight;
    private String indexText;

    private OnTextSelectListener selectListener;

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs,  R.styleable.IndexView);
        indexText = ta.getString(R.styleable.IndexView_iv_words);
        // The default size of 22 is in pixels.
        textSize = ta.getDimensionPixelSize(R.styleable.IndexView_iv_textSize,22);
        normalColor = ta.getColor(R.styleable.IndexView_iv_normalColor, Color.parseColor("#9fd8ee"));
        selectedColor = ta.getColor(R.styleable.IndexView_iv_selectedColor, Color.parseColor("#404040"));
        ta.recycle();
        if (TextUtils.isEmpty(indexText)) {
            indexText = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        }
        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a height of 754 and 26 letters, each row is 29 px. The baseline formula itemHeight
        // * i + (itemHeight + textSize) / 2 treats textSize as the glyph height to centre it
        // vertically, so row 0 sits at (29 + 22) / 2 = 25.5.
        itemHeight = viewHeight * 1.0f / indexText.length();
        for (int i = 0; i < indexText.length(); i++) {
            if (selectedIndex == i) {
                paint.setColor(selectedColor);
                if (selectListener != null) {
                    selectListener.onTextSelected(String.valueOf(indexText.charAt(i)));
                }
            } else {
                paint.setColor(normalColor);
            }
            canvas.drawText(String.valueOf((indexText.charAt(i))), viewWidth * 1.0f / 2,
                    itemHeight * i + (itemHeight + textSize) / 2, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int totalWidth = textSize + getPaddingLeft() + getPaddingRight();
        // Each row gets textSize plus an integer third of it: 22 + 7 = 29, so 26 letters need 754
        // px plus padding.
        int totalHeight = indexText.length() * (textSize + textSize / 3) +
                getPaddingBottom() + getPaddingTop();
        // When a dimension is not AT_MOST, the size set by super.onMeasure is kept for it.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(totalWidth, totalHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(totalWidth, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, totalHeight);
        }


    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Both values are truncated before dividing, so with 29 px rows a touch at y = 100
                // gives row 3, the fourth character.
                int index = (int) event.getY() / (int) itemHeight;
                if (selectedIndex != index) {
                    selectedIndex = index;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                invalidate();
                break;
        }

        // Returning true on every event keeps the whole gesture here, so MOVE and UP events keep
        // arriving after DOWN.
        return true;
    }


    public void setOnTextSelectListener(OnTextSelectListener listener) {
        this.selectListener = listener;
    }


    public void setText(String indexText) {
        this.indexText = indexText;
        // requestLayout is needed because the wrap_content height depends on the number of
        // characters.
        requestLayout();
        invalidate();
    }

    public interface OnTextSelectListener {
        void onTextSelected(String text);
    }

}
