/*
 * Shows an incoming text message on the default left frame. The superclass constructor takes
 * layout_msg_text and the container. bind parses the presenter's text through WMIMRichTextParser
 * with a shared extras map. A long press reaches longPressRunnable both through the view's
 * listener and through the "long_click" extra. configureLayout sets start gravity, and the width
 * is capped by ViewWidth.TEXT.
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
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.TextMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.MessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.TextMessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawTextMessage;

import java.util.Map;

public class TextMessageView extends AbstractMessageView<RawTextMessage> {
    private static final String TAG = "TextMessageView";
    private static final boolean DEBUG = false;

    private TextView textView;
    /**
     * Filled once in the constructor and reused on every parse.
     */
    private final Map<String, Object> parserExtras = new ArrayMap<>(); // extras for WMIMRichTextParser

    public TextMessageView(Context context, LayoutInflater inflater, ViewGroup container, int viewType, MessageContext pageInfo) {
        super(context, inflater, R.layout.layout_msg_text, container, viewType, pageInfo);
        // Registered once, so the parser and the long-click listener both trigger the same
        // runnable.
        parserExtras.put("long_click", longPressRunnable);
    }

    private boolean onLongClick(View view) {
        longPressRunnable.run();
        // Returning false leaves the long click unconsumed, so default long-click handling also
        // runs.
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
        // Clears any movement method left from a previous bind before the new text is set.
        textView.setMovementMethod(null);
        textView.setText(WMIMRichTextParser.INSTANCE.parse(textView, text, textPres.getMessage(), parserExtras));
    }

    @Override
    protected MessageObserver createHelper() {
        return new TextMessageViewModel(this);
    }

    @Override
    public int getMessageType() {
        return MessageType.MSG_TEXT.getValue();
    }

    @Override
    protected void initView(Context context, RootViewWrapper wrapper, LayoutInflater inflater, int viewType) {
        textView = wrapper.findViewById(R.id.tv_msgContent);
        // Requires ViewWidth.initWidths to have run already; otherwise the cap read here is 0.
        textView.setMaxWidth(ViewWidth.TEXT.getWidth());
    }

    @Override
    protected boolean configureLayout(LinearLayoutCompat container) {
        // Returning true tells applyCustomGravity to skip the CustomUI spacing adjustment.
        container.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        return true;
    }
}
