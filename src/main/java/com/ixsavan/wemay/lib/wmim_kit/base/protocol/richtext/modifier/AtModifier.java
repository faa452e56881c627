/*
 * Detects @-mention text without styling it: matches reports whether InputPatterns.AT_PATTERN
 * finds a hit anywhere in a non-empty string, while apply leaves both the builder and the view as
 * they are.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext.modifier;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.WMIMKit;
import com.ixsavan.wemay.lib.wmim_kit.input.InputPatterns;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

import java.util.Map;

/**
 * <p><b>Package</b> com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext.modifier
 * <p><b>Classname</b> AtModifier
 * <p>Description: at富文本解析器
 */
public class AtModifier implements RichTextModifier {

    private static final String TAG = "WMIMAtModifier";
    private static final boolean DEBUG = false;

    /**
     * 富文本显示色
     */
    private final int color = ContextCompat.getColor(WMIMKit.getContext(), R.color.color_wm_blue);

    @Override
    public boolean matches(String content) {
        // TextUtils.isEmpty returns true for null or "", so those return false before the regex
        // runs; find succeeds on a hit anywhere, not only on a whole-string match.
        return !TextUtils.isEmpty(content) && InputPatterns.AT_PATTERN.matcher(content).find();
    }

    /**
     * The builder is left as is, so any spans other modifiers set on matching text stay in place.
     */
    @Override
    public void apply(TextView textView, String content, SpannableStringBuilder ssb, RawMessage host, Map<String, Object> extras) {
        // 不做处理
    }
}
