package com.renvitec.doctor.views.answer.adpter

import android.content.Context
import android.view.View
import com.renvitec.doctor.binding.ArticleClsfyItemBinding
import com.renvitec.doctor.models.entity.ArticleClassifyBean
import com.renvitec.ui.adapter.BaseBindingAdapter
import com.renvitec.ui.adapter.VBViewHolder

/**
 * 文章分类列表: one row per category, the chosen one (selected == true) marked.
 */
class ArticleClassifyAdapter(context: Context, data: MutableList<ArticleClassifyBean>?) :
    BaseBindingAdapter<ArticleClsfyItemBinding, ArticleClassifyBean>(data) {

    override fun convert(holder: VBViewHolder<ArticleClsfyItemBinding>, item: ArticleClassifyBean) {
        holder.viewBinding.nameText.text = item.name
        // INVISIBLE rather than GONE keeps the mark's space, so names line up whether a row is
        // chosen or not.
        holder.viewBinding.selectImage.visibility = if (item.selected == true) View.VISIBLE else View.INVISIBLE
    }

    /** marks the row at position as the only chosen one */
    fun selectPosition(position: Int) {
        // Every row is rewritten, so at most one stays selected. A position outside the list
        // clears them all.
        data.forEachIndexed { index, bean -> bean.selected = index == position }
        notifyDataSetChanged()
    }
}
