/*
 * Copies a TextView's text to the system clipboard as plain text with no label. It returns false
 * when the view, its context or the clipboard service is null, and true once the primary clip is
 * set.
 */
package com.renvitec.ui.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

public class ClipboardUtil {

    public static boolean cp2SysBoard(TextView textView) {
        if (textView == null || textView.getContext() == null) {
            return false;
        }
        final ClipboardManager cb = (ClipboardManager) textView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cb == null) {
            return false;
        }
        final ClipData clip = ClipData.newPlainText(null, textView.getText());
        cb.setPrimaryClip(clip);
        return true;
    }
}
