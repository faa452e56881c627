/*
 * Turns e-mail addresses in message text into clickable spans. matches reports whether any address
 * occurs; apply marks every address found in content with a TextClickableSpan on the shared
 * builder and installs SpanLinkMovementMethod so touches reach those spans. When a span is clicked
 * it calls back into onClick here, which forwards the text to WMIMRichTextClickManager as an EMAIL
 * click.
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
 * <p><b>Package</b> com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext.modifier
 * <p><b>Classname</b> EmailModifier
 * <p>Description: email富文本解析器
 */
public class EmailModifier implements RichTextModifier, RichTextClickListener {

    private static final String TAG = "WMIMEMailModifier";
    private static final boolean DEBUG = false;

    private static final Pattern EMAIL_PATTERN = Pattern.compile("[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+");

    /**
     * 富文本显示色
     */
    private final int color = R.color.color_wm_blue;

    @Override
    public void onClick(String content, WMIMRichTextClickType clickType, RawMessage host) {
        // The clickType argument is ignored (the spans pass null), and EMAIL is always sent.
        WMIMRichTextClickManager.INSTANCE.dispatchClick(content, WMIMRichTextClickType.EMAIL, host);
    }

    @Override
    public boolean matches(String content) {
        return !TextUtils.isEmpty(content) && EMAIL_PATTERN.matcher(content).find();
    }

    @Override
    public void apply(TextView textView, String content, SpannableStringBuilder ssb, RawMessage host, Map<String, Object> extras) {
        try {
            // The link colour set here becomes TextPaint.linkColor, which a span uses while its
            // range is selected.
            ColorStateList colorStateList = ContextCompat.getColorStateList(textView.getContext(), R.color.msg_hyperlink_color);
            textView.setLinkTextColor(colorStateList);
            Matcher matcher = EMAIL_PATTERN.matcher(content);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // color holds a resource id, which the span resolves against the view's context.
                TextClickableSpan clickableSpan = new TextClickableSpan(start, end, textView, color, host, this);
                // Offsets come from content, so ssb must hold that same text at the same
                // positions. With INCLUSIVE_EXCLUSIVE, text inserted at start joins the span but
                // text inserted at end does not.
                ssb.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // Without this movement method, touches would never call the spans' onClick.
            textView.setMovementMethod(SpanLinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
