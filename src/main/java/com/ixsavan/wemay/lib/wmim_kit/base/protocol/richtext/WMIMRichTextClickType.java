package com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext;

/**
 * <pre>
 *   <b> desc: </b> 点击类型.
 *   <b> e.g.: </b>
 *   ......
 * </pre>
 */
@SuppressWarnings("unused")
public enum WMIMRichTextClickType {

    // 网址
    WEB,
    // 电话
    PHONE,
    // 邮箱
    EMAIL;

    /**
     * Not used by the enum's values.
     */
    public static final String TAG = "WMIMRichTextClickType";
    public static final boolean DEBUG = false;

}
