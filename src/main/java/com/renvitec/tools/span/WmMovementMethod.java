/*
 * Routes taps on text to clickable spans. On a touch-up over an InterceptURLSpan it calls that
 * span's onClick itself and consumes the event. A touch on text with no clickable span clears the
 * selection, and every other case falls through to LinkMovementMethod. getInstance hands out one
 * shared instance, created lazily.
 */
package com.renvitec.tools.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class WmMovementMethod extends LinkMovementMethod {
  private static WmMovementMethod sInstance;
  private static final String TAG = WmMovementMethod.class.getSimpleName();

  public static MovementMethod getInstance() {
    if (sInstance == null) {
      sInstance = new WmMovementMethod();
    }

    return sInstance;
  }

  @Override public boolean onTouchEvent(TextView view, Spannable text, MotionEvent event) {
    int action = event.getAction();

    if (action == MotionEvent.ACTION_UP ||
        action == MotionEvent.ACTION_DOWN) {
      int x = (int) event.getX();
      int y = (int) event.getY();

      // Turns view-relative touch coordinates into layout coordinates by removing padding and
      // adding the scroll offset, so the line and offset lookups below hit the character under the
      // finger even when the text is scrolled.
      x -= view.getTotalPaddingLeft();
      y -= view.getTotalPaddingTop();

      x += view.getScrollX();
      y += view.getScrollY();

      Layout layout = view.getLayout();
      int line = layout.getLineForVertical(y);
      int off = layout.getOffsetForHorizontal(line, x);

      ClickableSpan[] link = text.getSpans(off, off, ClickableSpan.class);
      if (link.length != 0) {
        ClickableSpan span = link[0];

        // Only ACTION_UP on an InterceptURLSpan is consumed here; ACTION_DOWN on it, or any other
        // ClickableSpan type, still goes to super.
        if (action == MotionEvent.ACTION_UP && span instanceof InterceptURLSpan) {
          span.onClick(view);
          return true;
        }
      } else {
        Selection.removeSelection(text);
      }
    }

    return super.onTouchEvent(view, text, event);
  }
}
