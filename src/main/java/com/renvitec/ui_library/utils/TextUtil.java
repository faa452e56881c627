/*
 * Static string helpers for URL query parsing, number formatting, truncation, substring counting,
 * pattern checks and decoding of u-prefixed hex escapes. Each method stands alone except
 * parseQueryParams, which relies on extractQuery.
 */
package com.renvitec.ui_library.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {

    /**
     * 获取参数部分
     */
    private static String extractQuery(String strURL) {
        // The whole URL is lowercased, so parsed keys and values come out in lower case; only the
        // text between the first and second question mark is returned, so "a?b?c" gives "b".
        strURL = strURL.trim().toLowerCase();
        String[] array = strURL.split("[?]");
        if (strURL.length() <= 1 || array.length <= 1 || array[1] == null) {
            return null;
        } else {
            return array[1];
        }
    }

    /**
     * 去除小数点之后末尾的零
     */
    public static String removeTrailingZeros(String s) {
        if (s.indexOf(".") > 0) {
            // 去掉多余的0
            s = s.replaceAll("0+?$", "");
            // 如最后一位是.则去掉
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * 格式化float类型的数据，最多保留cifer位小数
     *
     * @param num   数值
     * @param cifer 最多保留的小数位数
     */
    public static String formatNumber(@NonNull float num, int cifer) {
        // Uses the default locale's separators and rounding, so 1234.567f with cifer 2 gives
        // "1,234.57" in an English locale.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(cifer);
        return format.format(num);
    }


    /**
     * Description:截断字符串,并拼接"..."
     *
     * @param maxLength 保留的前几个字符
     */
    public static String truncate(String str, int maxLength) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        String result = str;
        StringBuilder retStringBuffer = new StringBuilder();
        String ellipsis = "...";
        // The result is maxLength characters plus the three-dot suffix, so "abcdef" with 3 gives
        // "abc..."; shorter strings come back unchanged.
        if (str.length() > maxLength) {
            retStringBuffer.append(str.substring(0, maxLength)).append(ellipsis);
            result = retStringBuffer.toString();
        }
        return result;
    }

    /**
     * 分离参数
     * 如果没有参数部分，则返回空Map；
     * 如果参数只有名称，则以空字符串为值
     */
    public static Map<String, String> parseQueryParams(String strURL) {
        Map<String, String> params = new HashMap<>();
        String query = extractQuery(strURL);
        if (query == null) {
            return params;
        }
        String[] array = query.split("[&]");
        for (String str : array) {
            String[] keyValue = str.split("[=]");
            if (keyValue.length > 1) {
                params.put(keyValue[0], keyValue[1]);
            } else {
                if (!"".equals(keyValue[0])) {
                    params.put(keyValue[0], "");
                }
            }

        }
        return params;

    }

    /**
     * 检测containStr字符在resource总共出现的次数
     *
     * @param resource   字符串
     * @param containStr 需要验证字符
     * @return 含有字符的个数
     */
    public static int countOccurrences(String resource, String containStr) {
        int rDetect = 0;
        int index = 0;
        // Matches are counted without overlap, so "aaaa" with "aa" gives 2.
        while ((index = resource.indexOf(containStr, index)) != -1) {
            rDetect++;
            index += Math.max(1, containStr.length());
        }
        return rDetect;
    }


    /**
     * 判断是否是URL
     */
    public static boolean isUrl(String str) {
        Pattern pattern = Pattern.compile("^((http|https|www|ftp|rtsp|mms)?(://))[^\\s]+");
        Matcher matcher = pattern.matcher(str);
        // 字符串是否与正则表达式相匹配
        return matcher.matches();
    }

    /**
     * 判断是否是数字 用正则表达式表示：[0-9]*
     */
    public static boolean isNumeric(String str) {
        // The star also matches an empty string, so "" returns true, while signs and decimal
        // points make "-1" and "1.5" false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * 判断是否包含中文
     */
    private static boolean containsChinese(String str) {
        Pattern p = Pattern.compile("[\\u4E00-\\u9FBF]+");
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 通过正则表达式来替换新的字符
     *
     * @param resource 待操作字符串
     * @param reg      正则表达式
     * @param replace  替换字符
     */
    public static String replaceByRegex(@NonNull String resource, @NonNull String reg, @NonNull String replace) {
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(resource);
        // The replacement follows Matcher rules, so $ and backslash in it refer to groups or
        // escapes instead of standing for themselves.
        return m.replaceAll(replace);
    }

    /***
     * 解码方法 将形如uXXXX的编码转换为字符
     */
    public static String decodeUnicode(String dataStr) {
        try {
            final StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(dataStr)) {
                while (dataStr.length() > 0) {
                    if (dataStr.startsWith("u")) {//如果是'u' 字符开始
                        // A "u" followed by four hex digits becomes that UTF-16 code unit, so
                        // "u0041b" decodes to "Ab"; a "u" without four hex digits is copied
                        // unchanged, and a preceding backslash is kept.
                        if (dataStr.length() >= 5 && dataStr.substring(1, 5).matches("[0-9a-fA-F]{4}")) {
                            buffer.append((char) Integer.parseInt(dataStr.substring(1, 5), 16));
                            dataStr = dataStr.substring(5);
                        } else {
                            buffer.append(dataStr.charAt(0));
                            dataStr = dataStr.substring(1);
                        }
                    } else {//其他字符（含中文）不需要转义的字符直接添加到新的字符串
                        buffer.append(dataStr.charAt(0));
                        dataStr = dataStr.substring(1);
                    }
                }
                return buffer.toString();
            } else {
                return buffer.toString();
            }
        } catch (Exception e) {
            // Any exception during decoding yields an empty string, as null or empty input does
            // above.
            return "";
        }
    }
}
