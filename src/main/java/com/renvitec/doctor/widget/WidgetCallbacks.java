/*
 * Groups single-method callback interfaces. ItemCallback extends PositionCallback, so an
 * implementer must supply both onItemAction and onPositionChanged.
 */
package com.renvitec.doctor.widget;

import android.view.View;

public class WidgetCallbacks {

    public interface ItemCallback extends PositionCallback {
        void onItemAction(View view, Object model);
    }

    public interface PositionCallback {
        void onPositionChanged(int position, Object model);
    }

    public interface ValueCallback2<T> {
        void accept(T t);
    }

    public interface ObjectCallback {
        void accept(Object t);
    }

    public interface ViewObjectCallback {
        void onItemClick(View view, Object model);
    }


}
