/*
 * Lists the members of a team chat that can be mentioned and returns the one the user picks.
 * onCreate reads the target id and asks AtTeamNumberViewModel for the list. It parses the reply's
 * data as JSON into members and refreshes MemberAdapter on the main thread. MemberAdapter reads
 * members directly, so that list is the only state the rows share. A tap on a row posts the
 * mention and finishes the activity.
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
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.ActivityAtTeamNumberBinding
import com.renvitec.doctor.binding.ItemAtTeamNumberActivityBinding
import com.renvitec.doctor.models.team.AtTeamNumberInfo
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.tools.image.ImageLoader
import io.rong.eventbus.EventBus

/**
 * @ 成员选择：the members of a team chat who can be reminded (/teamadvice/chatgroup/remind/list); a tap hands
 * the member to the chat's input (ConversationEvents.MentionEvent) and closes. Opened by a typed "@" in the chat.
 */
class AtTeamNumberActivity : BaseActivity() {

    companion object {
        /**
         * Extra key under which start passes the target id to onCreate.
         */
        private const val STARTER_PARAMS_TARGET_ID = "targetId"

        fun start(context: Context, targetId: String) {
            val intent = Intent(context, AtTeamNumberActivity::class.java)
            intent.putExtra(STARTER_PARAMS_TARGET_ID, targetId)
            // Starting an activity from a non-Activity context, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityAtTeamNumberBinding
    /**
     * Backing list of MemberAdapter; it is only cleared and refilled as a whole, on the main
     * thread.
     */
    private val members = ArrayList<AtTeamNumberInfo>()
    /**
     * Empty when the extra is missing; the same id goes to the load request and into every posted
     * mention.
     */
    private var targetId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAtTeamNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        targetId = intent.getStringExtra(STARTER_PARAMS_TARGET_ID) ?: ""
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = MemberAdapter()
        ViewModelProvider(this)[AtTeamNumberViewModel::class.java].onLoadFirstData(targetId) { info ->
            val list: List<AtTeamNumberInfo>? = if (info != null && info.isSuccess) {
                // The reply's data is a JSON array of members; a null or unsuccessful reply leaves
                // list null.
                Gson().fromJson(info.dataElement, object : TypeToken<List<AtTeamNumberInfo>>() {}.type)
            } else null
            // The adapter may only be changed on the main thread, and runOnUiThread covers a
            // callback that arrives on another thread. A failed load clears the rows rather than
            // keeping older ones.
            runOnUiThread {
                members.clear()
                list?.let { members.addAll(it) }
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun onMemberChosen(member: AtTeamNumberInfo) {
        EventBus.getDefault().post(ConversationEvents.MentionEvent.obtain(targetId, member.imUserId, member.name))
        finish()
    }

    private inner class MemberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = ItemAtTeamNumberActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The item binding rides in the view's tag, so onBindViewHolder can reach its views
            // without a ViewHolder subclass.
            return object : RecyclerView.ViewHolder(item.root) {}.also { it.itemView.tag = item }
        }

        override fun getItemCount() = members.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = holder.itemView.tag as ItemAtTeamNumberActivityBinding
            val member = members[position]
            item.textViewName.text = member.name
            ImageLoader.load(this@AtTeamNumberActivity, member.avatar, 0, item.imageViewIcon)
            // The listener is set again on each bind, so a recycled row reports the member now at
            // its position.
            holder.itemView.setOnClickListener { onMemberChosen(member) }
        }
    }
}
