package com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext;

import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

/**
 * <pre>
 *   <b> desc: </b> 点击事件 监听 .
 *   <b> e.g.: </b>
 *   ......
 * </pre>
 */
@SuppressWarnings("unused")
public interface RichTextClickListener {

    /**
     * 点击事件 通知
     *
     * @param key        点击后的内容
     * @param type       点击的类型 {@link WMIMRichTextClickType}
     * @param messageRaw {@link RawMessage}
     */
    void onClick(String key, WMIMRichTextClickType type, RawMessage messageRaw);
}
