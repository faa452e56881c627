/*
 * Null-safe text helpers. Most conversion names forward to nullToEmpty, and the rest handle
 * defaults, a URL prefix check, phone masking and keyword highlighting. "Empty" means null or zero
 * length as TextUtils.isEmpty decides, so whitespace-only text counts as present everywhere except
 * isValid.
 */
package com.renvitec.base.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 文本工具: 空值转空串、默认值、手机号脱敏、关键字高亮等
 */
public class StringUtils {

    private static final int HIGHLIGHT_COLOR = Color.parseColor("#3A7BF6");

    /** null 转为 "", 其余取其文字 */
    public static String nullToEmpty(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static String notNull(Object value) {
        return nullToEmpty(value);
    }

    public static String safeString(Object value) {
        return nullToEmpty(value);
    }

    public static String orEmpty(Object value) {
        return nullToEmpty(value);
    }

    public static String emptyIfNull(Object value) {
        return nullToEmpty(value);
    }

    public static String toSafeString(Object value) {
        return nullToEmpty(value);
    }

    public static String toDisplayText(Object value) {
        return nullToEmpty(value);
    }

    public static String formatText(Object value) {
        return nullToEmpty(value);
    }

    public static String checkNull(Object value) {
        return nullToEmpty(value);
    }

    /** 为空时取 fallback */
    public static String checkNull(String value, String fallback) {
        // Unlike orDefault, a null fallback becomes "". For example, ("", null) gives "", while
        // orDefault("", null) gives null.
        return TextUtils.isEmpty(value) ? nullToEmpty(fallback) : value;
    }

    /** null 转为 "", 并去掉首尾空白 */
    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }

    public static String convert(Object value) {
        return nullToEmpty(value);
    }

    public static boolean isEmpty(CharSequence value) {
        return TextUtils.isEmpty(value);
    }

    /** 非空白且不是 "null" */
    public static boolean isValid(String value) {
        // Both checks use the trimmed text, so "  NULL " is invalid and " a " is valid.
        return value != null && !value.trim().isEmpty() && !"null".equalsIgnoreCase(value.trim());
    }

    public static String orDefault(String value, String def) {
        return TextUtils.isEmpty(value) ? def : value;
    }

    public static String defaultIfEmpty(String value, String def) {
        return orDefault(value, def);
    }

    /** 为空时取 ifEmpty, 否则取 ifNotEmpty */
    public static String selectString(String value, String ifEmpty, String ifNotEmpty) {
        return TextUtils.isEmpty(value) ? ifEmpty : ifNotEmpty;
    }

    public static boolean isUrl(String value) {
        return value != null && (value.startsWith("http://") || value.startsWith("https://"));
    }

    /** 11 位手机号隐去中间 4 位 (138****0001), 其他文字不变 */
    public static String maskPhone(String phone) {
        // Only a leading 1 followed by exactly ten digits qualifies. 13800000001 becomes
        // 138****0001 (first three digits, four stars, last four digits), while 12345 is returned
        // unchanged.
        if (phone == null || !phone.matches("1\\d{10}")) {
            return nullToEmpty(phone);
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String desensitize(String phone) {
        return maskPhone(phone);
    }

    /** text 中出现的 keyword 标为高亮色 */
    public static CharSequence highlightKeyword(String keyword, String text) {
        String content = nullToEmpty(text);
        SpannableString span = new SpannableString(content);
        if (TextUtils.isEmpty(keyword)) {
            return span;
        }
        // Matches are case-sensitive and do not overlap: the search resumes after each hit, so
        // "aa" in "aaa" highlights only the first two characters. Each hit gets its own span
        // object.
        int from = content.indexOf(keyword);
        while (from >= 0) {
            span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), from, from + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = content.indexOf(keyword, from + keyword.length());
        }
        return span;
    }
}
