/*
 * Binds a ServiceCard, carried in a ProviderItem's data, into a ProjectFollowBinding row for the
 * common project-notification view type. convert first lets MarginItemBindingProvider apply the
 * item's background and margins. It then fills the type badge and title text and installs a click
 * handler that routes to the card's jumpUrl. It also shows or hides the corner-mark image and
 * rebuilds one key/value row per entry inside linearContent. Items whose data is not a ServiceCard
 * get only the base styling and nothing else.
 */
package com.renvitec.component.provider

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.base.router.handler.UrlRouter
import com.renvitec.component.R
import com.renvitec.component.binding.ProjectFollowBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.provider.entity.ServiceCard
import com.renvitec.component.util.setImageUrlOrDefault
import com.renvitec.ui.drawable.createRectangleDrawable
import com.renvitec.ui.utils.dp
import com.renvitec.ui.utils.getColorByString
import com.renvitec.ui.utils.setVisibleOrGoneByText

/**
 * @describe 通用日程通知
 */
class ProjectNotificationProvider : MarginItemBindingProvider<ProjectFollowBinding, ProviderItem>() {
    /**
     * Items whose type equals TYPE_PROJECT_NOTIFICATION_COMMON (204000) are rendered by this
     * provider.
     */
    override val itemViewType: Int
        get() {
            return ProviderItem.TYPE_PROJECT_NOTIFICATION_COMMON
        }

    override fun convert(binding: ProjectFollowBinding, helper: BaseViewHolder, item: ProviderItem) {
        // The super call must come first, so background and margins are applied even when the
        // early return below skips everything else.
        super.convert(binding, helper, item)
        val itemData = item.data
        // Any other payload type stops binding here, and the card views are left untouched.
        if (itemData !is ServiceCard) return
        binding.apply {
            textType.setVisibleOrGoneByText(itemData.type.name)
            textDate.setVisibleOrGoneByText(itemData.title)
            // Only a non-null type with a parseable backgroundColor gets a badge background.
            itemData.type?.apply {
                // runCatching absorbs the exception Color.parseColor throws for a malformed
                // string. "#FF5722" yields a color, while "abc" yields null, and the badge then
                // keeps its current background.
                runCatching { Color.parseColor(backgroundColor) }.getOrNull()?.let { color ->
                    createRectangleDrawable(intArrayOf(color), radius = dp(9).toFloat()).apply {
                        textType.background = this
                    }
                }
            }
            // The listener is set again on every bind, so a recycled row opens the URL of the card
            // it now shows.
            openJumpUrl(helper, itemData)
            // TextUtils.isEmpty treats null and "" alike, so either value hides the corner image.
            if (TextUtils.isEmpty(itemData.cornerMarkUrl))
                imageTag.visibility = View.GONE
            else {
                imageTag.setImageUrlOrDefault(itemData.cornerMarkUrl)
                imageTag.visibility = View.VISIBLE
            }
            // Earlier rows are removed from linearContent, so each bind shows only this card's rows.
            linearContent.removeAllViews()
            // A null or empty items list leaves linearContent empty after the removal above.
            itemData.items?.let { listData ->
                if (listData.size > 0) {
                    (0 until listData.size).forEach { value ->
                        val keyValue = listData[value]
                        // Each key/value pair becomes one full-width horizontal row.
                        LinearLayout(context).apply {
                            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            orientation = LinearLayout.HORIZONTAL
                        }.apply {
                            TextView(context).apply {
                                text = keyValue.key
                                // The key column has a fixed 82dp width, so values start at the
                                // same x in every row.
                                setWidth(dp(82))
                                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                                setTextColor(context.resources.getColor(R.color.color_373E4D))
                            }.apply {
                                addView(this)
                            }
                            // params is the row's own LayoutParams instance (MATCH_PARENT by
                            // WRAP_CONTENT). The same object is then given to the value TextView,
                            // so the 3dp left margin is set on that shared instance.
                            val params = layoutParams as LinearLayout.LayoutParams
                            params.leftMargin = dp(3)
                            TextView(context).apply {
                                layoutParams = params
                                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                                // The color is parsed from valueColor, with color_373E4D passed as
                                // the fallback.
                                setTextColor(getColorByString(keyValue.valueColor, R.color.color_373E4D))
                                text = keyValue.value
                            }.apply {
                                addView(this)
                            }
                        }.apply {
                            binding.linearContent.addView(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * 打开跳转
     */
    private fun openJumpUrl(helper: BaseViewHolder, itemData: ServiceCard) {
        // The route only opens when the provider's context is an Activity; otherwise a click does
        // nothing.
        helper.itemView.setOnClickListener {
            (context as? Activity)?.apply {
                UrlRouter.openUrl(this, itemData.jumpUrl)
            }
        }
    }
}
