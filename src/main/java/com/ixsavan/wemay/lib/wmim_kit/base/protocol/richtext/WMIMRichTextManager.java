package com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext.modifier.AtModifier;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext.modifier.EmailModifier;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext.modifier.EmojiModifier;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext.modifier.HyperlinkModifier;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext.modifier.PhoneModifier;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext.modifier.RichTextModifier;

import java.util.Collection;
import java.util.Map;

/**
 * <pre>
 *   <b> desc: </b> 富文本 管理 .
 *   <b> e.g.: </b>
 *   ......
 * </pre>
 */
@SuppressWarnings("unused")
public enum WMIMRichTextManager {

    // 单例.
    INSTANCE;

    // 日志频道.
    public static final String TAG = "WMIMRichTextManager";
    // 是否调试
    public static final boolean DEBUG = false;

    /**
     * An ArrayMap gives no guaranteed iteration order, so modifiers should not rely on running in
     * a set sequence.
     */
    private final Map<String, RichTextModifier> mModifiers = new ArrayMap<>();

    /**
     * 初始化 此实例 对象
     */
    WMIMRichTextManager() {
        // 初始化 @标签修饰器
        mModifiers.put("at", new AtModifier());
        // 初始化 表情修饰器
        mModifiers.put("emoji", new EmojiModifier());
        // 初始化 超链接修饰器
        mModifiers.put("hyperlink", new HyperlinkModifier());
        // 初始化 phone 修饰器
        mModifiers.put("phone", new PhoneModifier());
        // 初始化 email修饰器
        mModifiers.put("email", new EmailModifier());
    }

    /**
     * 清空修饰器
     */
    public void clearModifiers() {
        // Once cleared, parse returns the plain text with no spans until modifiers are added
        // again.
        mModifiers.clear();
    }

    /**
     * 获取修饰器
     *
     * @return 修饰器
     */
    public Collection<RichTextModifier> getModifiers() {
        // This is a live view of the map, not a copy. Changing modifiers while parse iterates over
        // it can throw.
        return mModifiers.values();
    }

    /**
     * 修饰器 新增
     *
     * @param key      修饰器 key
     * @param modifier 修饰器 对象
     */
    public void addModifier(String key, RichTextModifier modifier) {
        // Empty or null keys and null modifiers are ignored without any error.
        if (!TextUtils.isEmpty(key) && null != modifier) {
            mModifiers.put(key, modifier);
        }
    }

    /**
     * 修饰器 移除
     *
     * @param key 修饰器 key
     */
    public void removeModifier(String key) {
        if (!TextUtils.isEmpty(key)) {
            mModifiers.remove(key);
        }
    }
}
