package com.lorritor.support.rxintegration.util;

import android.text.TextUtils;

public class UrlUtils {

    /**
     * Trims the url; an empty one becomes null, so the image loader shows the placeholder
     * instead of failing on an empty path.
     */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        return TextUtils.isEmpty(trimmed) ? null : trimmed;
    }
}
