/*
 * Builds input filters for EditText fields that reject inserted text outside a whitelist pattern
 * and lone spaces, with an optional length cap. Each public method replaces the field's whole
 * filter array, so filters set elsewhere, such as an XML maxLength, are dropped.
 */
package com.renvitec.doctor.utils

import android.text.InputFilter
import android.widget.EditText
import java.util.regex.Pattern

/**
 * 文本框限制，不能输入表情，特殊符号等
 */
class EditTextLimiter {
        companion object {
            /**
             * 只能输入中文、字母、数字和下划线
             */
            private val filterAlnum =
                InputFilter { source, start, end, dest, dstart, dend ->
                    val pattern =
                        Pattern.compile("^[a-zA-Z0-9\\u4e00-\\u9fa5_]+$") //只能输入中文、字母、数字和下划线
                    val matcher = pattern.matcher(source.toString())
                    // find tests the whole inserted chunk at once, so pasting "ab!" drops all
                    // three characters. Returning null keeps the source unchanged.
                    if (matcher.find()) {
                        return@InputFilter null
                    } else {
                        return@InputFilter ""
                    }
                }

            private val filterSpaceChars: InputFilter = InputFilter { source, start, end, dest, dstart, dend ->
                if (source == " ") {
                    return@InputFilter ""
                }
                null
            }

            /**
             * 不能输入空格
             * @param et
             */
            fun setNoSpaceFilter(et: EditText?) {
                et?.filters = arrayOf<InputFilter>(filterSpaceChars)
            }

            /**
             * 只能输入中文、字母、数字和下划线，不能输入空格
             * @param et
             * @param maxLen 限定输入字符数,如果<=0则不限制
             */
            fun applyFilters(et: EditText?, maxLen: Int) {
                var lengthFilter: InputFilter.LengthFilter? = null
                if (maxLen > 0) {
                    lengthFilter = InputFilter.LengthFilter(maxLen)
                }
                // maxLen 0 yields the two filters only; maxLen 20 adds a LengthFilter that
                // truncates input beyond 20 characters.
                if (lengthFilter == null) et?.filters = arrayOf<InputFilter>(filterAlnum,filterSpaceChars) else et?.filters = arrayOf<InputFilter>(
                    filterAlnum,filterSpaceChars, lengthFilter
                )
            }
        }

}
