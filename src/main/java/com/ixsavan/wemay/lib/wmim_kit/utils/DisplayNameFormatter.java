package com.ixsavan.wemay.lib.wmim_kit.utils;

import android.text.TextUtils;

/**
 * The name shown over a group member's message: the nickname (else the user name), cut to
 * maxLength characters with an ellipsis.
 */
public final class DisplayNameFormatter {

    private DisplayNameFormatter() {
    }

    /**
     * role and userType do not change the result. A maxLength of 0 turns any non-empty name into
     * just the ellipsis.
     */
    public static String format(String nickName, String userName, String role, int userType, int maxLength) {
        String name = !TextUtils.isEmpty(nickName) ? nickName : (userName == null ? "" : userName);
        return name.length() > maxLength ? name.substring(0, maxLength) + "…" : name;
    }
}
