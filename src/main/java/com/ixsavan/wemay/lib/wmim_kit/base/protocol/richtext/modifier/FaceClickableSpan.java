/*
 * A clickable span for a face fragment. It keeps the fragment's start and end offsets and colours
 * itself with the link colour only while the TextView's selection exactly covers that range. On a
 * click it reads the selected text, which SpanLinkMovementMethod sets to the touched span's bounds
 * on touch-down, and passes it to the listener with a null click type.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext.modifier;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext.RichTextClickListener;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

/**
 * <p><b>Classname:</b> FaceClickableSpan
 * <p><b>Description:</b> 可点击的表情片段，选中时使用链接色
 */
public class FaceClickableSpan extends ClickableSpan {

    private static final String TAG = "WMIMFaceClickableSpan";
    private static final boolean DEBUG = false;

    /**
     * Compared against the view's current selection to decide whether this span is drawn as
     * pressed.
     */
    private final int start;
    private final int end;
    private final TextView view;
    private final int color;
    private final RawMessage host;

    /**
     * May be null; a click then does nothing beyond the analytics call.
     */
    private RichTextClickListener listener;

    public FaceClickableSpan(int start, int end, TextView view, int colorRes,
                             RawMessage host, RichTextClickListener listener) {
        this.start = start;
        this.end = end;
        this.view = view;
        // The colour is resolved once here, so later theme or resource changes are not picked up.
        this.color = ContextCompat.getColor(view.getContext(), colorRes);
        this.host = host;
        this.listener = listener;
    }

    @Override
    @Instrumented
    public void onClick(@NonNull View widget) {
        VdsAgent.onClick(this, widget);
        try {
            // With no selection these return -1 and subSequence throws; the catch below swallows
            // it, so the click is dropped.
            int selectionStart = view.getSelectionStart();
            int selectionEnd = view.getSelectionEnd();
            CharSequence spanText = view.getText().subSequence(selectionStart, selectionEnd);
            if (listener != null) {
                // The text passed on is the selection, not necessarily this span's own start to
                // end range.
                listener.onClick(spanText.toString(), null, host);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        try {
            int selectionStart = view.getSelectionStart();
            int selectionEnd = view.getSelectionEnd();
            // For example, with start=3 and end=8, only a selection of exactly 3..8 uses
            // linkColor; anything else uses the resolved colour.
            if (selectionStart == start && selectionEnd == end) {
                ds.setColor(ds.linkColor);
            } else {
                ds.setColor(color);
            }
            // Underlined in both states.
            ds.setUnderlineText(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
