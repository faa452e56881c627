/*
 * Formats recipe order summaries from string resources and colours their figures orange through
 * SpanHonghuUtil. Span offsets are computed by counting characters in the formatted text, so they
 * depend on the literal text around the placeholders in recipe_cn_order_format_txt and
 * recipe_cn_order_format_txt2.
 */
package com.renvitec.doctor.utils.biz

import android.content.Context
import android.widget.TextView
import com.renvitec.doctor.R
import com.renvitec.doctor.utils.fee.FeeFormatter
import com.renvitec.doctor.utils.SpanHonghuUtil

object RecipeOrderTextHelper {

    fun showOrderInfo(ctx: Context, tv: TextView, count: Int, weight: Int, fee: Double) {
        showOrderInfoWithRec(ctx, tv, count, weight, fee, false)
    }

    fun showOrderInfoWithRec(
        ctx: Context,
        tv: TextView,
        count: Int,
        weight: Int,
        fee: Double,
        isRec: Boolean
    ) {

        if (!isRec) {
            val fmtStr = ctx.resources
                .getString(R.string.recipe_cn_order_format_txt)
            val body =
                String.format(fmtStr, count, weight, FeeFormatter.formatFee(fee))
            // The count starts at offset 1, the weight five characters after the count ends, and
            // the fee six after the weight ends, running to the last character. For example, count
            // 12 and weight 300 give ranges 1–3, 8–11 and 17 to length - 1.
            val fromPos1 = 1
            val toPos1 = fromPos1 + count.toString().length
            val fromPos2 = toPos1 + 6 - 1
            val toPos2 = fromPos2 + weight.toString().length
            val fromPos3 = toPos2 + 6
            val toPos3 = body.length - 1

            SpanHonghuUtil.newBuilder()
                .append(body)
                .setForegroundColorRange(ctx.getColor(R.color.color_ff7e14), fromPos1, toPos1)
                .setForegroundColorRange(ctx.getColor(R.color.color_ff7e14), fromPos2, toPos2)
                .setForegroundColorRange(ctx.getColor(R.color.color_ff7e14), fromPos3, toPos3)
                .applyTo(tv)
        } else {
            val fmtStr = ctx.resources
                .getString(R.string.recipe_cn_order_format_txt2)
            val body =
                String.format(fmtStr, FeeFormatter.formatFee(fee))
            // The recommended variant colours from offset 4 to one before the end.
            val fromBody = 4
            val toBody = body.length - 1

            SpanHonghuUtil.newBuilder()
                .append(body)
                .setForegroundColorRange(
                    ctx.getColor(R.color.color_ff7e14),
                    fromBody,
                    toBody
                )
                .applyTo(tv)
        }
    }

    fun isTelnerexDosageForm(ctx: Context, dosageFormId: String?): Boolean {
        val telnerexId = ctx.resources.getString(R.string.recipeDosageOfTelnerex)
        // A null dosageFormId yields false.
        return dosageFormId?.equals(telnerexId) == true
    }
}
