/*
 * A chainable Popup collects an anchor, a key, action titles, an offset and a click callback.
 * show() builds a strip with one TextView per title and opens it in a focusable PopupWindow at the
 * offset. Tapping an item dismisses the window, then reports the title and its index.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The long-press menu of a message row: a dark strip of actions (copy, delete, recall...) shown
 * at the row.
 */
public class ChatMessageMenu {

    public interface OnItemClick {
        void onItemClick(View itemView, String data, int position);
    }

    /**
     * Each menu owns exactly one Popup, created with it.
     */
    public final Popup popup;

    private ChatMessageMenu(Context context) {
        popup = new Popup(context);
    }

    public static ChatMessageMenu create(Context context) {
        return new ChatMessageMenu(context);
    }

    public static class Popup {
        private final Context context;
        private View anchor;
        private String key;
        private String[] items = new String[0];
        private int x;
        private int y;
        private OnItemClick onItemClick;
        /**
         * Replaced on each show(); item taps dismiss whichever window was built last.
         */
        private PopupWindow window;

        Popup(Context context) {
            this.context = context;
        }

        public Popup anchor(View anchor, int position) {
            this.anchor = anchor;
            return this;
        }

        /** key names the page the menu belongs to; items are the action titles. */
        public Popup setItems(String key, String[] items) {
            this.key = key;
            // A null list becomes empty, so show() builds an empty strip instead of failing.
            this.items = items == null ? new String[0] : items;
            return this;
        }

        /**
         * Used by showAtLocation as offsets from the top-start of the anchor's window, not
         * relative to the anchor view.
         */
        public Popup offset(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Popup setOnItemClick(OnItemClick onItemClick) {
            this.onItemClick = onItemClick;
            return this;
        }

        public String getKey() {
            return key;
        }

        public void show() {
            LinearLayout strip = new LinearLayout(context);
            strip.setBackgroundColor(Color.parseColor("#CC000000"));
            // A 10dp padding converted to pixels: at density 3 this is 30px.
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            for (int i = 0; i < items.length; i++) {
                TextView item = new TextView(context);
                item.setText(items[i]);
                item.setTextColor(Color.WHITE);
                item.setPadding(pad, pad, pad, pad);
                // A final copy of i, so each listener reports its own index.
                final int position = i;
                item.setOnClickListener(v -> {
                    if (window != null) window.dismiss();
                    // The window is dismissed before the callback, so a callback that opens a new
                    // menu starts clean.
                    if (onItemClick != null) onItemClick.onItemClick(v, items[position], position);
                });
                strip.addView(item);
            }
            // Focusable, so the popup takes touches and the back key.
            window = new PopupWindow(strip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background drawable is set so that touches outside can dismiss the window.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOutsideTouchable(true);
            // Without an anchor, nothing is shown.
            if (anchor != null) window.showAtLocation(anchor, Gravity.TOP | Gravity.START, x, y);
        }
    }
}
