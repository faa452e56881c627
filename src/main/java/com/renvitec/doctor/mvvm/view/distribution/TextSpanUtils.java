/*
 * Formats text for TextView display. truncate shortens a string to a weighted length. The other
 * three methods join two strings and give each part its own text appearance, colour or absolute
 * size, with the boundary between parts taken from the first part's length.
 */
package com.renvitec.doctor.mvvm.view.distribution;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

/**
 * TextView span 做成效果的util
 */
public class TextSpanUtils {

    /**
     * Counts each char below 128 as 1 and any other char as 2, stops once the count reaches
     * limitChars, and appends ... only if characters remain. With limit 3, abcdef gives abc... and
     * abc stays abc. A wide char that pushes the count one past the limit is still kept: with
     * limit 2, a中b gives a中... at count 3. A limit of zero or less never matches, so the whole
     * string is returned.
     */
    public static String truncate(String source, int limitChars) {
        if (TextUtils.isEmpty(source)) {
            return source;
        }
        int limit = 0;
        int truncateIndex = source.length() - 1;
        char ca;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < source.length(); i++) {
            ca = source.charAt(i);
            builder.append(ca);
            limit++;
            // 非ASCII字符按两个长度计算
            if (ca >= 128) {
                limit++;
            }
            if (limitChars == limit || (ca >= 128 && limitChars + 1 == limit)) {
                truncateIndex = i;
                break;
            }
        }
        if (truncateIndex < source.length() - 1) {
            builder.append("...");
        }
        return builder.toString();
    }

    /**
     * 文本颜色大小不同的文字的功能
     */
    public static void setBigSmallText(TextView textView, String bigText, String smalText, int bigStyleId,
                                int smallStyleId) {
        // The small part's span starts at bignum, so when bigText is empty the span starts at 0
        // and only the small style applies.
        SpannableString ss = new SpannableString(bigText + smalText);
        int bignum = 0, smallnum = 0;
        if (!TextUtils.isEmpty(bigText)) {
            // 给字体添加tyle标签,即有特色的字体
            ss.setSpan(new TextAppearanceSpan(textView.getContext(), bigStyleId), 0, bigText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bignum = bigText.length() + 0;
        }
        if (!TextUtils.isEmpty(smalText)) {
            smallnum = bignum + smalText.length();
            ss.setSpan(new TextAppearanceSpan(textView.getContext(), smallStyleId), bignum, smallnum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 设置标签并显示
        textView.setText(ss, TextView.BufferType.SPANNABLE);
    }

    /**
     * 设置指定TextView的颜色
     */
    public static void setColoredText(TextView textView, CharSequence text1, CharSequence text2, int startColor,
                               int endColor) {
        // idx stays 0 when text1 is empty, so the end colour then covers all of text2; for ab and
        // cde, the start colour covers 0 to 2 and the end colour 2 to 5.
        SpannableStringBuilder builder = new SpannableStringBuilder(text1.toString() + text2.toString());

        ForegroundColorSpan blueSpan = new ForegroundColorSpan(startColor);
        ForegroundColorSpan greySpan = new ForegroundColorSpan(endColor);
        int idx = 0;
        if (!TextUtils.isEmpty(text1)) {
            idx = text1.length();
            builder.setSpan(blueSpan, 0, idx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(text2)) {
            builder.setSpan(greySpan, idx, idx + text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
    }

    public static void setSizedText(TextView textView, String bigText, String smalText, int bigSize, int smallSize) {
        // The sizes go to AbsoluteSizeSpan as given, which reads them as pixels.
        SpannableString ss = new SpannableString(bigText + smalText);
        int bignum = 0, smallnum = 0;
        if (!TextUtils.isEmpty(bigText)) {
            // 设置大字体
            ss.setSpan(new AbsoluteSizeSpan(bigSize), 0, bigText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bignum = bigText.length() + 0;
        }
        if (!TextUtils.isEmpty(smalText)) {
            smallnum = bignum + smalText.length();
            ss.setSpan(new AbsoluteSizeSpan(smallSize), bignum, smallnum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 设置标签并显示
        textView.setText(ss, TextView.BufferType.SPANNABLE);
    }
}
