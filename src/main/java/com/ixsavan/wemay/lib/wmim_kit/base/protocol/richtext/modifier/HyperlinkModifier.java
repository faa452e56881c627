/*
 * Finds web addresses in message text and turns each one into a clickable span. matches() decides
 * whether the modifier applies at all. apply() then marks every address in the text, colours the
 * links and sets the movement method on the view. Each span is given this modifier as its click
 * listener, and onClick passes clicks on to the shared click manager.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext.modifier;

import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext.RichTextClickListener;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext.WMIMRichTextClickManager;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext.WMIMRichTextClickType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes web links in a message clickable.
 */
public class HyperlinkModifier implements RichTextModifier, RichTextClickListener {

    private static final Pattern URL_PATTERN = Pattern.compile("((https?|ftp)://|www\\.)[\\w\\-]+(\\.[\\w\\-]+)+([\\w\\-.,@?^=%&:/~+#]*[\\w\\-@?^=%&/~+#])?");
    private final int color = R.color.color_wm_blue;

    public static boolean isUrl(String content) {
        return URL_PATTERN.matcher(content).find();
    }

    @Override
    public void onClick(String content, WMIMRichTextClickType clickType, RawMessage host) {
        // Every click from this modifier is dispatched as WEB, with the clicked content and its
        // host message.
        WMIMRichTextClickManager.INSTANCE.dispatchClick(content, WMIMRichTextClickType.WEB, host);
    }

    @Override
    public boolean matches(String content) {
        // Checking for empty text first keeps null away from the matcher, which would throw on it.
        return !TextUtils.isEmpty(content) && isUrl(content);
    }

    @Override
    public void apply(TextView textView, String content, SpannableStringBuilder ssb, RawMessage host, Map<String, Object> extras) {
        try {
            // The link colour is set on the whole TextView, not per span.
            ColorStateList colorStateList = ContextCompat.getColorStateList(textView.getContext(), R.color.msg_hyperlink_color);
            textView.setLinkTextColor(colorStateList);
            Matcher matcher = URL_PATTERN.matcher(content);
            // Match offsets index into content but are applied to ssb, so ssb must hold content at
            // the same positions. With INCLUSIVE_EXCLUSIVE, text inserted at a span's start joins
            // it, while text inserted at its end does not.
            while (matcher.find()) {
                TextClickableSpan span = new TextClickableSpan(matcher.start(), matcher.end(), textView, color, host, this);
                ssb.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            textView.setMovementMethod(SpanLinkMovementMethod.getInstance());
        } catch (Exception e) {
            // Any failure is printed and swallowed, and spans already set stay in place.
            e.printStackTrace();
        }
    }
}
