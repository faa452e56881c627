/*
 * Binds entries of the non-platform action list to item_share_unplat rows, using the same icon and
 * label rules as the platform adapter but with no install check or greying.
 */
package com.renvitec.doctor.third.share.adp

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.doctor.R
import com.renvitec.doctor.third.share.data.WmSharePlatData
import com.renvitec.doctor.third.share.config.ShareMediaLabels

/**
 * 分享非平台适配器
 */
class ShareUnplatAdapter(context: Context?) : BaseQuickAdapter<WmSharePlatData, BaseViewHolder>(
    R.layout.item_share_unplat
) {
    var shareContext: Context? = context

    override fun convert(holder: BaseViewHolder, item: WmSharePlatData) {
        holder.setImageResource(R.id.icon, item.iconResId)
        // A non-empty custom platform name wins; a null or empty one falls back to the label for
        // umengShareMedia.
        holder.setText(
            R.id.text, if (item.telnerexPlat?.platName.isNullOrEmpty()) ShareMediaLabels
                .getPlatformName(
                    item.umengShareMedia
                ) else item.telnerexPlat?.platName
        )
    }
}
