/*
 * Shows the doctor's teams as an endless list, loaded page by page from MyTeamViewModel. load
 * starts a request and marks it in flight, and onTeamListLoaded or onRequestFailed ends it. The
 * scroll listener, pull-to-refresh and those two callbacks share pageNum, hasMore and loading. The
 * scroll listener asks for the next page only when no load is in flight and more pages exist. Each
 * team row draws up to four overlapping avatars.
 */
package com.renvitec.doctor.views.wemay.team

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.ActivityMyTeamBinding
import com.renvitec.doctor.binding.MyTeamItemBinding
import com.renvitec.doctor.models.entity.TeamPage
import com.renvitec.tools.image.ImageLoader

/**
 * 我的团队：the doctor's consultation teams, paged (/teamadvice/team/list); nothing in the tree says where a team
 * row leads, so rows only show.
 * Opened by TeamServiceListActivity's "我的团队" and the scheme /go/teamConsultion.
 */
class MyTeamActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MyTeamActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityMyTeamBinding
    private lateinit var vm: MyTeamViewModel
    private val teams = ArrayList<TeamPage.TeamItem>()
    /**
     * Page to ask for next; pages count from 0. load sets it to the requested page and
     * onTeamListLoaded advances it. For example, load(0) succeeds and pageNum becomes 1, so the
     * next scroll to the end asks for page 1.
     */
    private var pageNum = 0
    /**
     * Taken from the last page's more flag; false until a page arrives, so scrolling loads nothing
     * before the first result.
     */
    private var hasMore = false
    /**
     * Blocks further scroll loads until one of the two callbacks clears it.
     */
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyTeamBinding.inflate(layoutInflater)
        setContentView(binding.root)
        vm = ViewModelProvider(this)[MyTeamViewModel::class.java]
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = TeamAdapter()
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list cannot move further down.
                // onScrolled fires many times per drag, and loading keeps this to a single
                // request.
                if (hasMore && !loading && !recyclerView.canScrollVertically(1)) load(pageNum)
            }
        })
        // Refresh restarts from page 0, which also makes the next result replace the whole list.
        binding.refreshLayout.setOnRefreshListener { load(0) }
        load(0)
    }

    private fun load(page: Int) {
        loading = true
        pageNum = page
        vm.onLoadFirstData(page, MyTeamRefreshAction(this), MyTeamDataConsumer(this))
    }

    fun onTeamListLoaded(page: TeamPage) {
        loading = false
        binding.refreshLayout.isRefreshing = false
        // A page-0 result replaces the rows; any other page is appended.
        if (pageNum == 0) teams.clear()
        page.list?.let { teams.addAll(it) }
        hasMore = page.more
        pageNum++
        binding.recyclerView.adapter?.notifyDataSetChanged()
        binding.emptyView.visibility = if (teams.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (teams.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Leaves pageNum at the requested page and keeps the earlier rows, so the next scroll to the
     * end retries the same page. The empty view shows only when no team is held.
     */
    fun onRequestFailed() {
        loading = false
        binding.refreshLayout.isRefreshing = false
        binding.emptyView.visibility = if (teams.isEmpty()) View.VISIBLE else View.GONE
    }

    private inner class TeamAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = MyTeamItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : RecyclerView.ViewHolder(item.root) {}.also { it.itemView.tag = item }
        }

        override fun getItemCount() = teams.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = holder.itemView.tag as MyTeamItemBinding
            val team = teams[position]
            item.textViewTitle.text = team.name
            item.textViewSubTitle.text = team.skillDesc
            item.textViewPrice.text = team.servicePrice
            item.textViewTip.text = team.number
            // Rows are recycled, so the avatars of the team bound before must be removed first.
            item.frameLayoutIcons.removeAllViews()
            team.avatars?.take(4)?.forEachIndexed { i, url ->
                val size = item.frameLayoutIcons.resources.displayMetrics.density * 30
                val icon = ImageView(this@MyTeamActivity)
                icon.layoutParams = ViewGroup.MarginLayoutParams(size.toInt(), size.toInt()).apply { leftMargin = (i * size * 0.7f).toInt() }
                item.frameLayoutIcons.addView(icon)
                ImageLoader.load(this@MyTeamActivity, url, 0, icon)
            }
        }
    }
}
