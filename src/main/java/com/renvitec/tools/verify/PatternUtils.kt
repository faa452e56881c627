/*
 * Checks a password with one regex: each lookahead demands an ASCII letter, a digit and one listed
 * symbol, and '.' lets other characters fill the rest; null fails.
 */
package com.renvitec.tools.verify

import java.util.regex.Pattern

object PatternUtils {

    /**
     * 密码校验，包含数字、字母、特殊字符，并支持中文，长度8到20；
     * 为 true 则匹配
     */
    fun isCharNumLetter(str: String?): Boolean {
        if (str == null) return false
        val pattern = Pattern.compile("^(?=.*[a-zA-Z])(?=.*?[0-9])(?=.*?[/~!@#$%^&*()_+`={}:;'<>?,.-]).{8,20}$")
        val matcher = pattern.matcher(str)
        return matcher.matches()
    }
}
