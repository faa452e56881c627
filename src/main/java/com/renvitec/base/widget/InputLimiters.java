/*
 * Text-input helpers. An InputFilter trims each insertion so the field's length stays within a
 * fixed character count, and tells an optional listener when it cuts or rejects input. Text
 * carrying an UnderlineSpan is let through unchecked. A TextWatcher with empty callbacks lets
 * subclasses override only the ones they need.
 */
package com.renvitec.base.widget;

import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;

import androidx.annotation.Nullable;

public class InputLimiters {

    public static class MaxLengthFilter implements InputFilter {
        private int maxLength;
        private MaxLengthListener maxLengthListener;

        public MaxLengthFilter(int maxLength, @Nullable MaxLengthListener maxLengthListener) {
            this.maxLengthListener = maxLengthListener;
            this.maxLength = maxLength;
        }

        public int getMaxLength() {
            return maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            SpannableString spannableString = new SpannableString(source);
            final int length = spannableString.length();
            // If the incoming text has any UnderlineSpan, it is returned whole and the length
            // limit is skipped for this edit.
            Object[] spans = spannableString.getSpans(0, length, Object.class);
            if (spans != null) {
                for (Object obj : spans) {
                    if (obj instanceof UnderlineSpan) {
                        return source;
                    }
                }
            }
            // keep is the room left once the replaced range dend-dstart leaves dest. Example:
            // maxLength 10, dest length 8, two chars replaced gives keep = 10 - 6 = 4.
            int keep = maxLength - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                if (!TextUtils.isEmpty(source) && maxLengthListener != null) {
                    maxLengthListener.onMaxLengthReached(maxLength);
                }
                return "";
            } else if (keep >= end - start) {
                // Returning null tells the framework to accept source unchanged.
                return null;
            } else {
                // keep becomes an absolute index into source. A cut that would split a surrogate
                // pair also drops the high half. If that leaves nothing, an empty result is
                // returned without notifying.
                keep += start;
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                if (!TextUtils.isEmpty(source) && maxLengthListener != null && keep > 0) {
                    maxLengthListener.onMaxLengthReached(maxLength);
                }
                return source.subSequence(start, keep);
            }
        }

        public interface MaxLengthListener {
            void onMaxLengthReached(int maxLength);
        }

    }

    public static class EmptyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
