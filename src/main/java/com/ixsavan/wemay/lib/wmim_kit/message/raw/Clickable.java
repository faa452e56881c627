package com.ixsavan.wemay.lib.wmim_kit.message.raw;

/**
 * 可监听点击事件
 */
public interface Clickable {
    /**
     * 点击事件监听
     */
    void onClick();
}
