/*
 * Shows an outgoing text message. bind takes the text from the TextMessagePresenter and runs it
 * through WMIMRichTextParser, passing the message and a shared extras map. A long press reaches
 * the superclass's longPressRunnable both through the view's listener and through the "long_click"
 * parser extra. The body is right-aligned through configureLayout, and its width is capped by
 * ViewWidth.TEXT.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.collection.ArrayMap;

import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext.WMIMRichTextParser;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.RightTextMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.MessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.TextMessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawTextMessage;

import java.util.Map;

public class RightTextMessageView extends AbstractMessageView<RawTextMessage> {
    private static final String TAG = "RightTextMessageView";
    private static final boolean DEBUG = false;

    private TextView textView;
    /**
     * Filled once in the constructor with the "long_click" entry; the same map is handed to the
     * parser on every bind.
     */
    private final Map<String, Object> parserExtras = new ArrayMap<>(); // extras for WMIMRichTextParser

    public RightTextMessageView(Context context, LayoutInflater inflater, ViewGroup container, int viewType, MessageContext pageInfo) {
        super(context, new RightRootViewWrapper(context, inflater, R.layout.layout_msg_text_r, pageInfo), inflater, viewType, pageInfo);
        // Registered once here, so every parse receives the same long-press runnable as the view's
        // own listener.
        parserExtras.put("long_click", longPressRunnable);
    }

    private boolean onLongClick(View view) {
        longPressRunnable.run();
        // Returning false leaves the long click unconsumed, so the view's default long-click
        // handling still runs after the runnable.
        return false;
    }

    @Override
    public void bind(MessagePresenter<RawTextMessage> pres) {
        super.bind(pres);
        if (editing || scrolling || selecting || disabled) return;
        if (pres == null || !isNotLifecycle()) return;
        TextMessagePresenter textPres = (TextMessagePresenter) pres;
        String text = textPres.getText();
        textView.setOnLongClickListener(view -> onLongClick(view));
        // Clears any movement method left from a previous bind before the newly parsed text is
        // set.
        textView.setMovementMethod(null);
        textView.setText(WMIMRichTextParser.INSTANCE.parse(textView, text, textPres.getMessage(), parserExtras));
    }

    @Override
    protected MessageObserver createHelper() {
        return new RightTextMessageViewModel(this);
    }

    @Override
    public int getMessageType() {
        return MessageType.MSG_TEXT_RIGHT.getValue();
    }

    @Override
    protected void initView(Context context, RootViewWrapper wrapper, LayoutInflater inflater, int viewType) {
        textView = wrapper.findViewById(R.id.tv_msgContent);
        // The width is read once, here, so ViewWidth.initWidths must have run before this view is
        // created; otherwise the field is still 0.
        textView.setMaxWidth(ViewWidth.TEXT.getWidth());
    }

    @Override
    protected boolean configureLayout(LinearLayoutCompat container) {
        container.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        return true;
    }
}
