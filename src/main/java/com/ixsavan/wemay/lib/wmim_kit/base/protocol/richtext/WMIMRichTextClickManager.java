package com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext;

import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *   <b> desc: </b> 富文本 点击 回调 管理类 .
 *   <b> e.g.: </b>
 *   ......
 * </pre>
 */
@SuppressWarnings("unused")
public enum WMIMRichTextClickManager {

    // 单例.
    INSTANCE;

    // 事件回调.
    private final List<RichTextClickListener> mCbs = new ArrayList<>();

    /**
     * 添加回调
     *
     * @param listener {@link RichTextClickListener}.
     */
    public void addCallback(RichTextClickListener listener) {
        // The null check and contains together keep a listener from being registered twice.
        if (null != listener && !mCbs.contains(listener)) {
            mCbs.add(listener);
        }
    }

    /**
     * 事件 回调 调用
     *
     * @param key 点击后的内容
     * @param type 点击的类型 {@link WMIMRichTextClickType}
     * @param messageRaw 消息包装 {@link RawMessage}
     */
    public void dispatchClick(String key, WMIMRichTextClickType type, RawMessage messageRaw) {
        // If a listener adds or removes callbacks during dispatch, the list throws
        // ConcurrentModificationException.
        for (RichTextClickListener listener : mCbs) {
            listener.onClick(key, type, messageRaw);
        }
    }

    /**
     * remove callback.
     *
     * @param listener {@link RichTextClickListener}.
     */
    public void removeCallback(RichTextClickListener listener) {
        if (null != listener) {
            mCbs.remove(listener);
        }
    }

    // clear all callbacks.
    public void clear() {
        mCbs.clear();
    }
}
