/*
 * Binds selectable tag items through BaseQuickAdapter and styles each row by its checked flag.
 * Checked rows get the highlighted background and the theme color; other rows get the plain
 * background and the body color. Both colors are resolved once from the constructor context, so
 * convert does not look them up per row. A null text shows as empty.
 */
package com.renvitec.doctor.views.wemay.plugin.reply.adp

import android.content.Context
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.FastRelpyTagData

class TagLibAdapter(ctx: Context, data: MutableList<FastRelpyTagData>?) :
    BaseQuickAdapter<FastRelpyTagData, BaseViewHolder>(R.layout.item_fast_reply_add_lib_tag, data) {

    var ctx: Context? = ctx
    var bodyColor = ctx.resources.getColor(R.color.color_wm_com_body)
    var themeColor = ctx.resources.getColor(R.color.color_wm_com_theme)

    override fun convert(helper: BaseViewHolder, item: FastRelpyTagData) {
        val textView = helper.getView<TextView>(R.id.tvTag)
        helper.setText(R.id.tvTag, item.text ?: "")
        textView.setBackgroundResource(if (item.checked) R.drawable.bg_rect_fill_f0f8ff_r_4x else R.drawable.bg_rect_fill_f3f5f9_r_4x)
        textView.setTextColor(if (item.checked) themeColor else bodyColor)
    }
}
