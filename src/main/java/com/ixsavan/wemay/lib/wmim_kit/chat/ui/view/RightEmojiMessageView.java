/*
 * Shows an emoji message on the end side of the chat list. bind reads the presenter's content,
 * parses it with WMIMRichTextParser and sets the result on a width-limited text view. The parser
 * also receives a shared extras map that holds the long-press action under "long_click".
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
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawEmojiMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.RightEmojiMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.EmojiMessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.MessagePresenter;

import java.util.Map;

/**
 * 表情消息类
 */
public class RightEmojiMessageView extends AbstractMessageView<RawEmojiMessage> {
    private static final String TAG = "RightEmojiMessageView";
    private static final boolean DEBUG = false;

    /* 表情视图 */
    private TextView textView;

    /* 表情解析参数 */
    private final Map<String, Object> richTextExtras = new ArrayMap<>();

    public RightEmojiMessageView(Context context, LayoutInflater inflater, ViewGroup parent, int layoutId, MessageContext info) {
        super(context, new RightRootViewWrapper(context, inflater, R.layout.layout_msg_emoji_r, info), inflater, layoutId, info);
        // Field initializers run right after the super constructor, so the map exists here. It
        // stores whatever longPressRunnable holds at this moment.
        this.richTextExtras.put("long_click", longPressRunnable);
    }

    private boolean onTextLongClick(View v) {
        longPressRunnable.run();
        // Returns false, so the long press is not consumed and other handlers may still see the
        // touch.
        return false;
    }

    @Override
    public void bind(MessagePresenter<RawEmojiMessage> request) {
        super.bind(request);
        // Returns early in any display mode, with no presenter or when the lifecycle check fails,
        // leaving the previous text in place.
        if (editing || scrolling || selecting || disabled || null == request || !isNotLifecycle()) {
            return;
        }
        // Assumes the presenter is an EmojiMessagePresenter; any other type throws
        // ClassCastException.
        EmojiMessagePresenter requestHelper = (EmojiMessagePresenter) request;
        String content = requestHelper.getContent();
        // 设置长按监听
        textView.setOnLongClickListener(this::onTextLongClick);
        // Clears any movement method from an earlier binding before the parsed text is set.
        textView.setMovementMethod(null);
        // 解析 emoji消息
        textView.setText(WMIMRichTextParser.INSTANCE.parse(textView, content, requestHelper.getMessage(), richTextExtras));
    }

    @Override
    protected boolean configureLayout(LinearLayoutCompat layout) {
        layout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        return true;
    }

    @Override
    protected MessageObserver createHelper() {
        return new RightEmojiMessageViewModel(this);
    }

    @Override
    public int getMessageType() {
        return MessageType.MSG_EMOJI_RIGHT.getValue();
    }

    @Override
    protected void initView(Context context, RootViewWrapper wrapper, LayoutInflater inflater, int layoutId) {
        this.textView = wrapper.findViewById(R.id.tv_msgContent);
        // Caps the text width at the shared EMOJI width.
        this.textView.setMaxWidth(ViewWidth.EMOJI.getWidth());
    }
}
