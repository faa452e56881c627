package com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext.modifier;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

import java.util.Map;

/**
 * <p><b>Package</b> com.ixsavan.wemay.lib.wmim_kit.base.protocol.richtext.modifier
 * <p><b>Classname</b> RichTextModifier
 * <p>Description: 富文本特殊属性的具体转化
 */
public interface RichTextModifier {

    /**
     * 预设字符串是否匹配当前富文本
     *
     * @param content 待解析的字符串
     * @return true : 匹配当前类型 false : 不匹配
     */
    boolean matches(String content);

    /**
     * 将某种富文本属性加载
     *
     * @param textView 文本显示TextView
     * @param content  文本纯文字
     * @param ssb      文本SpannableStringBuilder载体
     * @param host     所属消息
     * @param extras   附加属性
     */
    void apply(TextView textView, String content, SpannableStringBuilder ssb, RawMessage host, Map<String, Object> extras);
}
