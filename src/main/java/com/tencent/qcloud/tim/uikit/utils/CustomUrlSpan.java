/*
 * Clickable text span that underlines its range and, on click, passes the view, the stored URL and
 * the context to a supplied listener.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class CustomUrlSpan extends ClickableSpan {

    private Context context;
    private String url;
    private OnTextUrlClickInterface onTextUrlClickInterface;

    public CustomUrlSpan(Context context, String url, OnTextUrlClickInterface onTextUrlClickInterface) {
        this.context = context;
        this.url = url;
        this.onTextUrlClickInterface = onTextUrlClickInterface;
    }

    @Override
    @Instrumented
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        // With a null listener, the click only reaches VdsAgent and does nothing else.
        if(onTextUrlClickInterface!=null){
            onTextUrlClickInterface.onClick(widget, url, context);
        }

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(true);
    }
}
