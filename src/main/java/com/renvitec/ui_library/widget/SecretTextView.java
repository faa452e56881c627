/*
 * Masks text as it is set: every setText goes through mask, so getText returns the masked form,
 * not what the caller passed.
 */
package com.renvitec.ui_library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 显示时隐去中间部分的文字（如手机号 138****5678）：11 位及以上保留前 3 后 4 位，
 * 更短的保留首尾各 1 位，3 位以内原样显示
 */
public class SecretTextView extends AppCompatTextView {
    public SecretTextView(Context context) {
        super(context);
    }

    public SecretTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(mask(text), type);
    }

    static CharSequence mask(CharSequence text) {
        // "12345678901" keeps 3 and 4 characters and becomes 123****8901, "12345" becomes 1***5,
        // and "abc" becomes a*c.
        if (text == null || text.length() < 3) return text;
        String s = text.toString();
        int head = s.length() >= 11 ? 3 : 1;
        int tail = s.length() >= 11 ? 4 : 1;
        StringBuilder sb = new StringBuilder(s.substring(0, head));
        for (int i = head; i < s.length() - tail; i++) sb.append('*');
        return sb.append(s.substring(s.length() - tail)).toString();
    }
}
