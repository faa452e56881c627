/*
 * Shows the members of a group in one list, split into a doctor section and a patient section.
 * onCreate asks TeamMemberViewModel for the group's members, and then onMembersLoaded or onError
 * rebuilds rows. rows mixes String section titles with TeamMemberInfo members. MemberAdapter picks
 * a layout per row from that type and isDoctor, so its three methods must agree on the mapping 0
 * title, 1 doctor, 2 patient.
 */
package com.renvitec.doctor.views.wemay.team

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.ItemTeamNumberActivityDoctorBinding
import com.renvitec.doctor.binding.ItemTeamNumberActivityPatientBinding
import com.renvitec.doctor.binding.TeamMemberBinding
import com.renvitec.doctor.binding.TeamNumberActivityTitleBinding
import com.renvitec.doctor.models.entity.TeamMemberInfo
import com.renvitec.tools.image.ImageLoader

/**
 * 团队成员：the doctors of a team chat, then its patient side (/teamadvice/chatgroup/members).
 * Opened by TeamChatSettingActivity (member avatars / member count).
 */
class TeamMemberActivity : BaseActivity() {

    companion object {
        /**
         * Extra key under which start passes the group id to onCreate.
         */
        private const val STARTER_PARAMS_GROUP_ID = "groupId"

        fun start(context: Context, groupId: String) {
            val intent = Intent(context, TeamMemberActivity::class.java)
            intent.putExtra(STARTER_PARAMS_GROUP_ID, groupId)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: TeamMemberBinding
    /** section titles (String) and members, in display order */
    private val rows = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TeamMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = MemberAdapter()
        val vm = ViewModelProvider(this)[TeamMemberViewModel::class.java]
        // A missing extra is sent as an empty group id.
        vm.onLoadFirstData(intent.getStringExtra(STARTER_PARAMS_GROUP_ID) ?: "", TeamMemberRefreshAction(this), TeamMemberListConsumer(this))
    }

    /**
     * Rebuilds rows in a fixed order: doctor title, doctors, patient title, patients. A title is
     * added only for a side that has members, and it carries the count. Three doctors and no
     * patients give 医生（3） followed by the three doctors and nothing else. filter keeps the order
     * in which the members arrived.
     */
    fun onMembersLoaded(members: ArrayList<TeamMemberInfo>) {
        rows.clear()
        val doctors = members.filter { it.isDoctor }
        val patients = members.filter { !it.isDoctor }
        if (doctors.isNotEmpty()) rows.add("医生（${doctors.size}）")
        rows.addAll(doctors)
        if (patients.isNotEmpty()) rows.add("患者（${patients.size}）")
        rows.addAll(patients)
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * A failed load empties the list rather than keeping older rows.
     */
    fun onError() {
        rows.clear()
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    private inner class MemberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemViewType(position: Int): Int {
            val row = rows[position]
            // Titles are the only String rows, and every other row is cast to TeamMemberInfo, so
            // any other type added to rows would throw here.
            return if (row is String) 0 else if ((row as TeamMemberInfo).isDoctor) 1 else 2
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The layout follows the view type from getItemViewType; the binding is kept in the
            // tag for onBindViewHolder.
            val item: ViewBinding = when (viewType) {
                0 -> TeamNumberActivityTitleBinding.inflate(inflater, parent, false)
                1 -> ItemTeamNumberActivityDoctorBinding.inflate(inflater, parent, false)
                else -> ItemTeamNumberActivityPatientBinding.inflate(inflater, parent, false)
            }
            return object : RecyclerView.ViewHolder(item.root) {}.also { it.itemView.tag = item }
        }

        override fun getItemCount() = rows.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            // Dispatches on the binding type, which matches the row type because both come from
            // getItemViewType for this position.
            when (val item = holder.itemView.tag) {
                is TeamNumberActivityTitleBinding -> item.textView.text = row as String
                is ItemTeamNumberActivityDoctorBinding -> {
                    val m = row as TeamMemberInfo
                    item.textViewName.text = m.name
                    item.textViewTitle.text = m.title
                    item.textViewHospital.text = m.hospital
                    item.textViewLabel.text = m.label
                    ImageLoader.load(this@TeamMemberActivity, m.avatar, 0, item.imageViewIcon)
                }
                is ItemTeamNumberActivityPatientBinding -> {
                    val m = row as TeamMemberInfo
                    item.textViewName.text = m.name
                    item.tvInfo.text = m.info
                    ImageLoader.load(this@TeamMemberActivity, m.avatar, 0, item.imageViewIcon)
                }
            }
        }
    }
}
