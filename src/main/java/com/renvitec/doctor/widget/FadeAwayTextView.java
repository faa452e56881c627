/*
 * Shows at most maxLength characters and fades the last of them out when the text is cut.
 * setTextWithFadeAway passes short strings through unchanged. Longer strings are cut to the first
 * maxLength characters, and a FadeSpan on the final character paints a horizontal gradient
 * rectangle over it. The limit and both colours come from the view's styled attributes in the
 * public constructors.
 */
package com.renvitec.doctor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.renvitec.doctor.R;

/**
 * 字数多的时候就渐隐，少的时候就完全显示
 */

public class FadeAwayTextView  extends AppCompatTextView {

    private int maxLength = 8;
    private int startColor;
    private int endColor;

    private void initAttributes(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FadeAwayTextView);
        maxLength = typedArray.getInt(R.styleable.FadeAwayTextView_fatv_maxLength, maxLength);
        // The default start colour has a zero alpha byte but is not 0, so without the attribute
        // the null/zero guard below still passes.
        startColor = typedArray.getColor(R.styleable.FadeAwayTextView_fatv_startColor, 0xffffff);
        endColor = typedArray.getColor(R.styleable.FadeAwayTextView_fatv_startColor, 0xffffffff);
        typedArray.recycle();
    }

    public void setTextWithFadeAway(String s){
        // Without a text, with a zero colour or with a non-positive limit, the current text is
        // left as it is.
        if (s == null || startColor == 0 || endColor == 0 || maxLength <=0){
            return;
        }
        // A string exactly maxLength long also gets the span. With maxLength 8, a 10-character
        // string keeps characters 0 to 7, and the span covers index 7 only.
        if (s.length() < maxLength){
            super.setText(s);
        }else{
            SpannableString spanableInfo = new SpannableString(s.substring(0,maxLength));
            FadeSpan span = new FadeSpan(startColor,endColor);
            spanableInfo.setSpan(span, spanableInfo.length() - 1, spanableInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            super.setText(spanableInfo);
        }
    }

    public FadeAwayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs);
    }

    private FadeAwayTextView(Context context) {
        super(context);
    }

    public FadeAwayTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }

    /**
     * Keeps the covered text's normal width and draws a gradient box on top of it. getSize runs
     * before draw and records the width and font-metric offsets that draw then uses.
     */
    private static class FadeSpan extends ReplacementSpan {
        private int startColor;
        private int endColor;

        private int width;
        private int ascentOffset;
        private int descentOffset;
        private LinearGradient gradient;
        private final Paint paint;

        FadeSpan(int startColor, int endColor){
            this.startColor = startColor;
            this.endColor = endColor;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            canvas.drawText(text,start,end,x,y,paint);

            // The gradient is built on first draw from that draw's x and the measured width, then
            // cached on the paint for later draws.
            if (gradient == null) {
                gradient = new LinearGradient(x, 0, x + width, 0, startColor,
                        endColor, Shader.TileMode.CLAMP);
                this.paint.setShader(gradient);
            }

            // ascentOffset is at least zero and descentOffset is at most zero, so the box is
            // trimmed from the line's top and bottom in to the font's ascent and descent.
            canvas.drawRect(x, top + ascentOffset, x + width,
                    bottom + descentOffset, this.paint);
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            width = (int) paint.measureText(text, start, end);
            // When no metrics are passed, the offsets keep their earlier values, which start at
            // zero.
            if (fm != null) {
                ascentOffset = fm.ascent - fm.top;
                descentOffset = fm.descent - fm.bottom;
            }
            return width;
        }
    }
}
