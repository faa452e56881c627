/*
 * Turns phone numbers in message text into clickable spans. Two patterns are used, one for mobile
 * numbers and one for landline-style numbers. matches accepts content that either pattern finds,
 * and apply runs the mobile pattern first and then the landline pattern over content, setting a
 * TextClickableSpan on ssb for each hit. Clicks come back to onClick here and go to
 * WMIMRichTextClickManager as a PHONE click.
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
 * <p><b>Classname</b> PhoneModifier
 * <p>Description: 电话富文本解析器
 */
public class PhoneModifier implements RichTextModifier, RichTextClickListener {

    private static final String TAG = "WMIPhoneModifier";
    private static final boolean DEBUG = false;

    /**
     * An optional "+digits" prefix, then "1", then one of 3, 4, 5 or 8, then nine more digits.
     * "13812345678" matches, but "12812345678" does not.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("(\\+\\d+)?1[3458]\\d{9}");// 手机电话
    /**
     * Needs at least six digits, for example "123456" (3+3), and at most twelve, with an optional
     * hyphen between groups, as in "010-1234-5678". An 11-digit mobile number such as 13812345678
     * also matches (4+4+3 digits).
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("(\\+\\d+)?(\\d{3,4}-?)?\\d{3,4}-?\\d{3,4}");// 固定电话

    /**
     * 富文本显示色
     */
    private final int color = R.color.color_wm_blue;

    /**
     * Uses find, so a number anywhere inside a longer text counts.
     */
    public static boolean isMobile(String content) {
        Matcher matcher = MOBILE_PATTERN.matcher(content);
        return matcher.find();
    }

    public static boolean isPhone(String content) {
        Matcher matcher = PHONE_PATTERN.matcher(content);
        return matcher.find();
    }

    @Override
    public void onClick(String content, WMIMRichTextClickType clickType, RawMessage host) {
        // The incoming clickType (null from the spans) is ignored, and PHONE is always sent.
        WMIMRichTextClickManager.INSTANCE.dispatchClick(content, WMIMRichTextClickType.PHONE, host);
    }

    @Override
    public boolean matches(String content) {
        // The empty check runs first, so neither pattern ever sees a null string.
        return !TextUtils.isEmpty(content) && (isMobile(content) || isPhone(content));
    }

    @Override
    public void apply(TextView textView, String content, SpannableStringBuilder ssb, RawMessage host, Map<String, Object> extras) {
        try {
            ColorStateList colorStateList = ContextCompat.getColorStateList(textView.getContext(), R.color.msg_hyperlink_color);
            // This becomes the TextPaint.linkColor that a span uses while its range is selected.
            textView.setLinkTextColor(colorStateList);
            Matcher matchMobile = MOBILE_PATTERN.matcher(content);
            while (matchMobile.find()) {
                int start = matchMobile.start();
                int end = matchMobile.end();
                TextClickableSpan clickableSpan = new TextClickableSpan(start, end, textView, color, host, this);
                // Offsets index into content, so ssb must hold the same text at the same
                // positions.
                ssb.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // This pass runs independently of the first, so a mobile number gets a second span
            // over the same range; the movement method clicks whichever span getSpans returns
            // first.
            Matcher matchPhone = PHONE_PATTERN.matcher(content);
            while (matchPhone.find()) {
                int start = matchPhone.start();
                int end = matchPhone.end();
                TextClickableSpan clickableSpan = new TextClickableSpan(start, end, textView, color, host, this);
                ssb.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // Without it, touches would not reach the spans' onClick.
            textView.setMovementMethod(SpanLinkMovementMethod.getInstance());
        } catch (Exception e) {
            // If a call fails partway, the spans already set stay in place.
            e.printStackTrace();
        }
    }


}
