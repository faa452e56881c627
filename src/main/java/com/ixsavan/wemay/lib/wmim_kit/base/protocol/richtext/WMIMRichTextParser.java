package com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext.modifier.RichTextModifier;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

import java.util.Map;

/**
 * <pre>
 *   <b> desc: </b> 富文本 解析器 .
 *   <b> e.g.: </b>
 *   ......
 * </pre>
 */
@SuppressWarnings("unused")
public enum WMIMRichTextParser {

    // 单例.
    INSTANCE;

    // 日志频道.
    public static final String TAG = "WMIMRichTextManager";
    // 是否调试
    public static final boolean DEBUG = false;

    /**
     * 解析 消息 替换富文本
     *
     * @param textView      如果涉及到 调整 此 textView 的 {@link android.text.method.MovementMethod}的修饰器. see {@link RichTextModifier#apply(TextView, String, SpannableStringBuilder, RawMessage, Map)}
     * @param message       消息内容
     * @param wmMessageRaw  消息的wrapper {@link RawMessage}
     * @param resourceFetch 数据源加载fetcher 提供方法
     * @return 生成的 富文本
     */
    public SpannableStringBuilder parse(TextView textView, String message, RawMessage wmMessageRaw, Map<String, Object> resourceFetch) {
        // Every modifier writes spans into this one builder. matches is checked against the
        // original string, not against earlier results.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(message);
        for (RichTextModifier modifier : WMIMRichTextManager.INSTANCE.getModifiers()) {
            if (modifier.matches(message)) {
                modifier.apply(textView, message, spannableString, wmMessageRaw, resourceFetch);
            }
        }
        return spannableString;
    }
}
