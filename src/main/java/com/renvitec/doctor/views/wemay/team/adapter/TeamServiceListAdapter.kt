/*
 * Binds each consultation item of a team service list into an ItemTeamServiceBinding row showing
 * the avatar, patient name, team name, gender and age, reply flag, time and a state label. The
 * adapter also mixes in LoadMoreModule for paged loading. A status of exactly "1" marks the row in
 * progress and enables the state view. Any other status, null included, shows it as completed and
 * disables the view.
 */
package com.renvitec.doctor.views.wemay.team.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.renvitec.base.util.StringUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.ItemTeamServiceBinding
import com.renvitec.doctor.models.entity.PatientConsultList
import com.renvitec.doctor.widget.WidgetCallbacks
import com.renvitec.ui.adapter.BaseBindingAdapter
import com.renvitec.ui.adapter.VBViewHolder
import com.renvitec.ui.utils.getString
import com.renvitec.ui.utils.setVisibleOrGoneByText

internal class TeamServiceListAdapter : BaseBindingAdapter<ItemTeamServiceBinding, PatientConsultList.PatientConsultItem>(), LoadMoreModule {
    private var listener: WidgetCallbacks.PositionCallback? = null
    /**
     * Called for each bound row. Every view is reassigned on each call, so a recycled row keeps no
     * text from an earlier item.
     */
    override fun convert(holder: VBViewHolder<ItemTeamServiceBinding>, item: PatientConsultList.PatientConsultItem) {
        holder.viewBinding.imageViewPhoto.setImageUrl(item.avator)
        holder.viewBinding.textViewName.text = StringUtils.formatText(StringUtils.formatText(item.patientName))
        holder.viewBinding.textViewTeamName.text = if (!TextUtils.isEmpty(item.title)) item.groupName else ""
        // Joins gender, then a space and the age, and skips any empty part. For example, gender
        // "G" with age "30" gives "G 30", an empty gender with age "30" gives " 30", and both
        // empty give "".
        val builder = StringBuilder()
        builder.append(if (!TextUtils.isEmpty(item.gender)) item.gender else "")
        builder.append(if (!TextUtils.isEmpty(item.age)) " " + item.age else "")
        holder.viewBinding.tvInfo.setVisibleOrGoneByText(builder.toString())
        // Only a replySign of exactly "0" yields the no-reply text. Any other value, null
        // included, passes an empty string.
        holder.viewBinding.textViewReplyState.setVisibleOrGoneByText(if ("0" == item.replySign) getString(R.string.has_no_reply_message) else "")
        holder.viewBinding.textViewTime.text = StringUtils.formatText(item.time)
        // 0 已完成，1 进行中
        holder.viewBinding.textViewState.text = if ("1" == item.status) "进行中" else "已完成"

        // 区分已完成和进行中
        holder.viewBinding.textViewState.isEnabled = "1" == item.status
    }

    fun setListener(listener: WidgetCallbacks.PositionCallback?) {
        this.listener = listener
    }
}
