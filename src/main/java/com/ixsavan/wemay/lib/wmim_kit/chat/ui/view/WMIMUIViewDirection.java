/*
 * Two-value direction, LEFT or RIGHT, with no behaviour beyond the constants.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

/**
 * 方向
 */
public enum WMIMUIViewDirection {
    LEFT,
    RIGHT;

    private static final String TAG = "WMIMUIViewDirection";
    private static final boolean DEBUG = false;
}
