/*
 * Binds consultation records into list rows and decides where a tap on a row leads. convert fills
 * the row's text and image views, hands the status icon and label to bindAdviceStatus, and
 * attaches a click handler. A tap on an in-progress record (adviceStatus "0") opens a private or
 * group chat. Any other status opens a web page built from a URL template from ProfilerUtils, with
 * placeholders filled from the record. LoadMoreModule lets the base adapter support paged loading.
 */
package com.renvitec.doctor.views.me.sevice.adapter

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.ItemNewServiceConversationBinding
import com.renvitec.doctor.models.entity.ConsultationInfo
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.ui.adapter.BaseBindingAdapter
import com.renvitec.ui.adapter.VBViewHolder
import com.renvitec.ui.utils.getThemeBlueColor
import com.renvitec.ui.utils.onAvoidFastClick
import com.renvitec.ui.utils.setVisibleOrGoneByText

class ServiceConversationAdapter(
    private val activity: Activity
) : BaseBindingAdapter<ItemNewServiceConversationBinding, ConsultationInfo>(), LoadMoreModule {

    override fun convert(holder: VBViewHolder<ItemNewServiceConversationBinding>, item: ConsultationInfo) {
        holder.viewBinding.imageViewHead.setImageUrl(item.avatar)
        holder.viewBinding.textViewName.text = item.name
        // Joins sex and age with two spaces, e.g. "F  32".
        val sexAndAge = String.format("%s  %s", item.sex, item.age)
        holder.viewBinding.textViewSexAndAge.text = sexAndAge
        bindAdviceStatus(holder.viewBinding, item)
        holder.viewBinding.textViewDescription.text = item.content
        holder.viewBinding.textViewTime.text = item.date
        holder.viewBinding.tvConsultTypeDesc.setVisibleOrGoneByText(item.consultTypeDesc)
        holder.viewBinding.tvPracticeInstitutionName.setVisibleOrGoneByText(item.practiceInstitutionName)
        // The handler captures the item bound at this moment, so each row opens its own record.
        holder.viewBinding.root.onAvoidFastClick {
            // Any status other than "0", including null, takes the web-page branch below.
            if ("0" == item.adviceStatus) {
                // chatType 1 opens a private chat keyed by weimaihao. chatType 2 opens a group
                // chat only when targetId is non-empty. Any other chatType does nothing here.
                if (item.chatType == 1) {
                    PageInterceptor.openPrivateChat(getActivity(), item.weimaihao, "")
                } else if (item.chatType == 2 && !TextUtils.isEmpty(item.targetId)) {
                    PageInterceptor.openGroupChat(getActivity(), item.targetId, "")
                }
            } else {
                if (item.chatType == 1) {
                    // When the "chatout" template is null or empty, nothing opens. Otherwise the
                    // case-sensitive %orderId placeholder is filled in.
                    val urlFormat = ProfilerUtils.getUrl("chatout")
                    if (!TextUtils.isEmpty(urlFormat)) {
                        PageInterceptor.openWebPage(
                            getActivity(),
                            "",
                            urlFormat!!.replace("%orderId", item.orderId, false),
                            0
                        )
                    }
                } else {
                    // Every chatType other than 1 lands here. If the template is missing, the
                    // safe-call chain yields null, which the check below skips.
                    val urlGroup = ProfilerUtils.getUrl("group_chatout")
                        ?.replace("%orderId", item.orderId, false)
                        ?.replace("%chatType", item.chatType.toString(), false)
                        ?.replace("%targetId", item.targetId, false)
                        ?.replace("%from", "sassApp", false)
                    if (!TextUtils.isEmpty(urlGroup)) {
                        PageInterceptor.openWebPage(getActivity(), "", urlGroup!!.replace("%orderId", item.orderId, false), 0)
                    }
                }
            }
        }
    }


    /**
     * Gives the click handlers the activity used to start navigation.
     */
    fun getActivity(): Activity {
        return this.activity
    }

    /**
     * Sets the status icon, label colour and label text from adviceStatus. A null or unrecognised
     * status leaves these views unchanged.
     */
    private fun bindAdviceStatus(
        viewBinding: ItemNewServiceConversationBinding,
        item: ConsultationInfo
    ) {
        item.adviceStatus?.let { adviceStatus ->
            when (adviceStatus) {
                "0" -> {
                    viewBinding.ivState.setImageResource(R.mipmap.ic_service_conversation_in_conversation)
                    // The in-progress state uses the theme blue, while the completed and closed
                    // states share one fixed colour.
                    viewBinding.textViewState.setTextColor(getThemeBlueColor())
                    viewBinding.textViewState.text = "咨询中"
                }
                "1" -> {
                    viewBinding.ivState.setImageResource(R.mipmap.ic_service_conversation_in_complete)
                    viewBinding.textViewState.setTextColor(Color.parseColor("#A1A7B3"))
                    viewBinding.textViewState.text = "已完成"
                }
                "2" -> {
                    viewBinding.ivState.setImageResource(R.mipmap.ic_service_conversation_in_is_closed)
                    viewBinding.textViewState.setTextColor(Color.parseColor("#A1A7B3"))
                    viewBinding.textViewState.text = "已关闭"
                }
                else -> {

                }
            }
        }
    }

}
