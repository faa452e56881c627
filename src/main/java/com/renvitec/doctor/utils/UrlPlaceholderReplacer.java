/*
 * Fills placeholders in a URL. A chain started by create() collects keys and values in two lists
 * paired by index, sets the target URL and chooses whether values are UTF-8 URL-encoded. build()
 * then replaces each key in list order and returns the result. build writes its result back into
 * targetUrl, so a second build works on text that has already been replaced.
 */
package com.renvitec.doctor.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 根据占位符替换H5页面URL的工具
 */
public class UrlPlaceholderReplacer {
    private UrlPlaceholderReplacer() {
        if (matchKeys != null && matchKeys.size() > 0) {
            matchKeys.clear();
        }
        if (replaceValues != null && replaceValues.size() > 0) {
            replaceValues.clear();
        }
        targetUrl = "";
    }

    /**
     * 创建构造器的方法
     */
    public static UrlPlaceholderReplacer create() {
        // Each call gives a fresh instance with empty lists, encoding on and an empty target;
        // because the constructor is private, this is the only way to get an instance from
        // outside.
        return new UrlPlaceholderReplacer();
    }

    //待匹配的原始链接地址
    String targetUrl;
    //待匹配的占位符字段
    List<String> matchKeys = new ArrayList<>();
    //匹配之后需要替换的值
    List<String> replaceValues = new ArrayList<>();
    //是否需要将替换值进行编码
    boolean encodeValues = true;

    /**
     * 设置占位符和需要替换的值
     *
     * @param wiatMatchKey 占位符
     * @param realValue    真实需要替换的值
     */
    public UrlPlaceholderReplacer addReplacement(String wiatMatchKey, String realValue) {
        if (!TextUtils.isEmpty(wiatMatchKey)) {
            matchKeys.add(wiatMatchKey);
        }
        replaceValues.add(realValue == null ? "" : realValue);
        return this;
    }

    /**
     * 将需要设置的值一次性添加到集合列表中
     */
    public UrlPlaceholderReplacer addAllReplacements(List<String> wiatMatchKeys,
                                                     List<String> realValues) {
        if (wiatMatchKeys == null || wiatMatchKeys.size() == 0) {
            return this;
        }
        matchKeys.addAll(wiatMatchKeys);
        // The two lists are not checked to be the same length. If there are fewer values than
        // keys, the missing values are filled with empty strings.
        List<String> values = realValues == null ? new ArrayList<>() : realValues;
        replaceValues.addAll(values);
        // With keys [a, b, c] and values [x], this loop adds "" twice, giving values [x, "", ""].
        for (int i = values.size(); i < wiatMatchKeys.size(); i++) {
            replaceValues.add("");
        }
        return this;
    }

    /**
     * 设置是否要对值进行编码,默认是进行UTF-8编码的
     */
    public UrlPlaceholderReplacer setEncode(boolean isEncode) {
        this.encodeValues = isEncode;
        return this;
    }

    /**
     * 设置原始目标地址
     *
     * @param waitReplaceUrl 待替换的URL地址
     */
    public UrlPlaceholderReplacer setTargetUrl(String waitReplaceUrl) {
        // null becomes "", and build returns "" for that without replacing anything.
        this.targetUrl = (waitReplaceUrl == null ? "" : waitReplaceUrl);
        return this;
    }

    /**
     * 替换所有占位符并返回最终的URL
     */
    public String build() {
        if (TextUtils.isEmpty(targetUrl)) {
            return "";
        }
        int size = matchKeys.size();
        if (size > 0) {
            try {
                for (int i = 0; i < size; i++) {
                    String value = replaceValues.get(i) == null ? "" : replaceValues.get(i);
                    // String.replace swaps every literal occurrence, with no regex. Keys are
                    // applied in order, so an unencoded value that contains a later key is
                    // replaced again. With encoding on, "a b&c" becomes "a+b%26c".
                    targetUrl = targetUrl.replace(matchKeys.get(i) == null ? "" : matchKeys.get(i),
                            encodeValues ? URLEncoder.encode(value, "UTF-8") : value);
                }
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this is not expected to run; if it
                // did, the keys before the failing one would stay replaced.
                e.printStackTrace();
            }
        }
        Log.d("H5PageReplaceUtil", "H5PageReplaceUtil:url:168 ->替换后mTargetUrl=" + targetUrl);
        return targetUrl;
    }
}
