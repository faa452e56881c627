/*
 * A general clickable span for rich-text fragments such as e-mail addresses and phone numbers. It
 * stores its own start and end offsets, uses the TextView's link colour while the selection
 * matches that range exactly, and uses its resolved colour otherwise. On a click it passes the
 * currently selected text, which SpanLinkMovementMethod sets on touch-down, to the listener along
 * with the message, using a null click type.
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
 * <p><b>Classname:</b> TextClickableSpan
 * <p><b>Description:</b> 可点击的富文本片段，选中时使用链接色
 */
public class TextClickableSpan extends ClickableSpan {

    private static final String TAG = "WMIMTextClickableSpan";
    private static final boolean DEBUG = false;

    /**
     * These are matched against the view's selection to decide whether to draw the pressed colour.
     */
    private final int start;
    private final int end;
    private final TextView view;
    private final int color;
    private final RawMessage host;

    /**
     * When this is null a click only triggers the analytics call.
     */
    private RichTextClickListener listener;

    public TextClickableSpan(int start, int end, TextView view, int colorId,
                             RawMessage host, RichTextClickListener listener) {
        this.start = start;
        this.end = end;
        this.view = view;
        // colorId is a colour resource id, resolved once against the view's context.
        this.color = ContextCompat.getColor(view.getContext(), colorId);
        this.host = host;
        this.listener = listener;
    }

    @Override
    @Instrumented
    public void onClick(@NonNull View widget) {
        VdsAgent.onClick(this, widget);
        try {
            // Without a selection both values are -1, so subSequence throws and the catch swallows
            // it.
            int selectionStart = view.getSelectionStart();
            int selectionEnd = view.getSelectionEnd();
            CharSequence spanText = view.getText().subSequence(selectionStart, selectionEnd);
            if (listener != null) {
                // The text sent is whatever is selected, and the listener supplies its own click
                // type.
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
            // For example, with start=0 and end=11, a selection of 0..11 draws linkColor and any
            // other selection draws the stored colour.
            if (selectionStart == start && selectionEnd == end) {
                ds.setColor(ds.linkColor);
            } else {
                ds.setColor(color);
            }
            // The span is underlined whether or not it is selected.
            ds.setUnderlineText(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
