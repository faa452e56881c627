/*
 * A touch handler that makes clickable spans respond to taps. On touch-down over a span it selects
 * that span's range and records the time. On touch-up over a span it calls the span's onClick only
 * if less than 500 ms have passed since the last down. A touch outside any span clears the
 * selection, and every other event goes to the normal scrolling behaviour.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext.modifier;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanLinkMovementMethod extends ScrollingMovementMethod {

    private static final String TAG = "WMIMLinkMovementMethod";
    private static final boolean DEBUG = false;

    /**
     * For example, a down at t=1000 and an up at t=1400 give 400 ms, which counts as a click; an
     * up at t=1600 does not.
     */
    private static final long CLICK_TIMEOUT_MS = 500L;

    /**
     * It is an instance field, but because getInstance hands out one shared object, all TextViews
     * using it share this timestamp.
     */
    private long lastDownTime;
    private static SpanLinkMovementMethod instance;

    /**
     * Creates the instance on first use and returns that same one on later calls.
     */
    public static SpanLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new SpanLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // These steps turn view coordinates into layout coordinates by removing padding and
            // adding the scroll offset, so that the line and character offset under the finger can
            // be found.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // A range of off..off returns the spans that cover that character position.
            ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
            if (spans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // 按下与抬起间隔足够短才视为点击
                    long duration = System.currentTimeMillis() - lastDownTime;
                    if (duration < CLICK_TIMEOUT_MS) {
                        // Only the first span at this position is clicked, even where two spans
                        // overlap.
                        spans[0].onClick(widget);
                    }
                } else {
                    // The selection is set on down because the spans read it: updateDrawState uses
                    // it to highlight, and onClick takes the clicked text from it.
                    Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
                    lastDownTime = System.currentTimeMillis();
                }
                // The event is consumed so the scrolling logic does not also act on it.
                return true;
            } else {
                // Clearing the selection drops any earlier highlight when a touch lands outside
                // the spans.
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
