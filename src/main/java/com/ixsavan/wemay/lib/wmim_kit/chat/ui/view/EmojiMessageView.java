/*
 * Holder for emoji messages: the text view from the inflated layout is capped at the emoji width
 * and filled with rich text parsed from the presenter's content. A long press on that text runs
 * the base long-press runnable, which the constructor also puts into the parser's parameter map
 * under "long_click".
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
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.EmojiMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.EmojiMessagePresenter;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.MessagePresenter;

import java.util.Map;

/**
 * 表情消息
 */
public class EmojiMessageView extends AbstractMessageView<RawEmojiMessage> {
    private static final String TAG = "EmojiMessageView";
    private static final boolean DEBUG = false;

    /**
     * Assigned in initView, which runs inside the base constructor; it has no initializer, so that
     * assignment is not overwritten when this class's fields are initialized.
     */
    private TextView contentView;
    /**
     * Initialized only after the base constructor returns, so it is filled in this constructor and
     * not in initView.
     */
    private final Map<String, Object> paramsMap = new ArrayMap<>();


    public EmojiMessageView(Context context, LayoutInflater inflater, ViewGroup containerView,
                            int direction, MessageContext pageInfo) {
        super(context, inflater, R.layout.layout_msg_emoji, containerView, direction, pageInfo);
        paramsMap.put("long_click", longPressRunnable);
    }

    @Override
    protected void initView(Context context, RootViewWrapper innerView, LayoutInflater inflater, int direction) {
        this.contentView = innerView.findViewById(R.id.tv_msgContent);
        // Caps the text width at the emoji width before any content is set.
        this.contentView.setMaxWidth(ViewWidth.EMOJI.getWidth());
    }

    @Override
    protected boolean configureLayout(LinearLayoutCompat messageBody) {
        int gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        messageBody.setGravity(gravity);
        return true;
    }

    @Override
    protected MessageObserver createHelper() {
        return new EmojiMessageViewModel(this);
    }

    private boolean onContentLongClick(View v) {
        longPressRunnable.run();
        // Runs the shared long press at once and returns false, so this listener does not mark the
        // event consumed.
        return false;
    }

    @Override
    public void bind(MessagePresenter<RawEmojiMessage> presenter) {
        super.bind(presenter);
        // The base bind returns early on these same checks, so they are repeated to skip the emoji
        // text too.
        if (editing || scrolling || selecting || disabled || presenter == null) {
            // 编辑状态不处理
            return;
        }
        boolean ignoreLifecycle = this.isNotLifecycle();
        if (!ignoreLifecycle) return;

        // The cast requires that this holder is always bound with an EmojiMessagePresenter.
        EmojiMessagePresenter emojiPresenter = (EmojiMessagePresenter) presenter;
        final String content = emojiPresenter.getContent();
        this.contentView.setOnLongClickListener(this::onContentLongClick);
        // Cleared before setText so a recycled view does not keep an earlier movement method.
        this.contentView.setMovementMethod(null);
        this.contentView.setText(WMIMRichTextParser.INSTANCE.parse(this.contentView, content, emojiPresenter.getMessage(), this.paramsMap));
    }

    @Override
    public int getMessageType() {
        return MessageType.MSG_EMOJI.getValue();
    }
}
