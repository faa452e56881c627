/*
 * Clickable text span that, on click, adds an https scheme to URL-like strings that lack one and
 * hands the result to an OnLinkClickedListener together with the clicked view.
 */
package com.renvitec.tools.span;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.renvitec.tools.uri.UrlParserUtil;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class InterceptURLSpan extends ClickableSpan {

    private String url;
    private Context mCtx;

    private OnLinkClickedListener listener;

    public InterceptURLSpan(Context ctx, String url, OnLinkClickedListener listener) {
        this.url = url;
        mCtx = ctx;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    @Override
    @Instrumented
    public void onClick(@NonNull View widget) {
        VdsAgent.onClick(this, widget);
        // Only strings that UrlParserUtil treats as URLs get a scheme; others pass through
        // unchanged.
        if (UrlParserUtil.INSTANCE.isUrl(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                // The prefixed value is written back to the field, so getUrl and later clicks see
                // it too.
                url = "https://" + url;
            }
        }
        // With a null listener, the click does nothing beyond the VdsAgent call.
        if (listener != null) {
            listener.onClick(widget, url);
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // Draws links blue and without an underline, whatever the theme's link color is.
        tp.setColor(Color.BLUE);
        tp.setUnderlineText(false);
    }

}
