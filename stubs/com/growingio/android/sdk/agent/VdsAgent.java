// Stand-in for GrowingIO SDK's VdsAgent (vendor SDK, not served): the instrumented UI callbacks report to GrowingIO.
package com.growingio.android.sdk.agent;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import com.growingio.android.sdk.collection.GrowingIO;

public class VdsAgent {

    private VdsAgent() {
    }

    public static void onClick(Object listener, View view) {
        GrowingIO.getInstance().trackAction("clck", view);
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
        GrowingIO.getInstance().trackAction("clck", "dialog#" + which);
    }

    public static void onFocusChange(Object listener, View view, boolean hasFocus) {
        if (hasFocus) {
            GrowingIO.getInstance().trackAction("focus", view);
        }
    }

    public static void onOptionsItemSelected(Object activity, MenuItem item) {
        GrowingIO.getInstance().trackAction("clck", item == null ? null : "menu#" + item.getItemId());
    }

    public static void handleClickResult(Boolean result) {
    }

    public static void onStopTrackingTouch(Object listener, SeekBar seekBar) {
        GrowingIO.getInstance().trackAction("chng", seekBar);
    }

    public static void onProgressChangedStart(View webView, int progress) {
    }

    public static void onProgressChangedEnd(View webView, int progress) {
    }
}
