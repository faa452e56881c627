/*
 * Turns nullable fee amounts into strings with DecimalFormat, treating null as 0. formatFee and
 * formatFeeWithDecimals keep up to a clamped number of decimals and drop trailing zeros.
 * formatFeeFixed pads to a fixed number of decimals and always shows at least one integer digit.
 */
package com.renvitec.doctor.utils.fee

import java.text.DecimalFormat

object FeeFormatter {

    /**
     * 将输入的费用格式化为最多保留4位小数的字符串
     *
     * @param fee 未格式化的费用数值，为null时按0处理
     * @return 格式化后的字符串，格式化失败时返回"0"
     */
    fun formatFee(fee: Double?): String {
        val DEFAULT_DECIMALS = 4 // number of decimals for fee
        return formatFeeWithDecimals(fee, DEFAULT_DECIMALS)
    }

    /**
     * 将输入的费用格式化为最多保留keepPointCount位小数的字符串.
     *
     * @param fee              未格式化的费用数值，为null时按0处理
     * @param keepPointCount 小数位数，限制在1到6之间
     * @return 格式化后的字符串，格式化失败时返回"0".
     */
    fun formatFeeWithDecimals(fee: Double?, keepPointCount: Int): String {
        val sb = StringBuilder("##########.")
        val smartCount: Int
        // Clamps the count to the range 1 to 6, so 0 becomes 1 and 9 becomes 6. A count of 4
        // builds the pattern ##########.####.
        smartCount = if (keepPointCount <= 1) {
            1
        } else if (keepPointCount >= 6) {
            6
        } else {
            keepPointCount
        }
        for (i in 0 until smartCount) {
            sb.append("#")
        }
        // The pattern has only optional digits, so 1.50 formats as 1.5 and 2.0 as 2. Because no
        // integer digit is required, 0.5 formats as .5.
        val formatter = DecimalFormat(sb.toString())
        try {
            val f = if (fee == null) 0.0 else fee
            return formatter.format(f)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return "0"
    }

    /**
     * 将输入的费用格式化为固定size位小数的字符串（size为0时按1位处理，超过5时按6位处理）
     */
    fun formatFeeFixed(fee: Double?, size: Int): String? {
        // Sizes 0 and 1 share one decimal, and any size above 5 or below 0 gets six. For example,
        // size 2 turns 3.1 into 3.10 and 0.5 into 0.50.
        val keepPointCount = when (size) {
            0, 1 -> "#0.0"
            2 -> "#0.00"
            3 -> "#0.000"
            4 -> "#0.0000"
            5 -> "#0.00000"
            else -> "#0.000000"
        }
        val formatter = DecimalFormat(keepPointCount)
        try {
            val f = if (fee == null) 0.0 else fee
            return formatter.format(f)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return "0"
    }
}
