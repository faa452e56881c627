/*
 * Detects emoji codes in text and lets EmojiManager add emoji spans to the message builder; it
 * adds no click handling.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext.modifier;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixsavan.wemay.lib.wmim_kit.input.EmojiManager;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

import java.util.Map;

/**
 * <p><b>Package</b> com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext.modifier
 * <p><b>Classname</b> EmojiModifier
 * <p>Description: 表情富文本解析器
 */
public class EmojiModifier implements RichTextModifier {

    private static final String TAG = "WMIMEmojiModifier";
    private static final boolean DEBUG = false;

    @Override
    public boolean matches(String content) {
        // A null or empty string returns false before the regex runs, and one hit anywhere is
        // enough.
        return !TextUtils.isEmpty(content) && EmojiManager.emojiPattern.matcher(content).find();
    }

    @Override
    public void apply(TextView textView, String content, SpannableStringBuilder ssb, RawMessage host, Map<String, Object> extras) {
        // The builder is passed along with content, so both must hold the same text for the span
        // positions to line up.
        EmojiManager.addEmojiSpans(ssb, content);
    }
}
