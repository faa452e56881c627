/*
 * Lists the third-party apps the doctor has authorised. Each onResume asks
 * AuthListViewModel.onLoadFirstData for the list, so coming back from AuthDetailActivity after a
 * revoke refreshes it. show keeps the raw apps for click lookup and rebuilds rows, the OauthClient
 * list that AuthoritiesListAdapter was built on, as one title row followed by one row per app.
 */
package com.renvitec.doctor.views.me.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.ActivityAuthoritiesListBinding
import com.renvitec.doctor.models.entity.oauth.OauthClient
import com.renvitec.doctor.models.entity.setting.AuthoritiesAppInfo
import com.renvitec.doctor.views.me.setting.adapter.AuthoritiesListAdapter

/**
 * 已授权的第三方应用列表：标题行加各应用（名称、图标、授权时间），点进详情可取消授权；回到本页时刷新。
 */
class AuthListActivity : BaseActivity() {

    private lateinit var binding: ActivityAuthoritiesListBinding
    private lateinit var viewModel: AuthListViewModel
    /**
     * The adapter holds this exact list, so show edits it in place and then notifies the adapter.
     */
    private val rows = ArrayList<OauthClient>()
    /**
     * Kept parallel to rows but shifted by one, for the click lookup.
     */
    private val apps = ArrayList<AuthoritiesAppInfo>()
    private val adapter = AuthoritiesListAdapter(rows)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthoritiesListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(AuthListViewModel::class.java)
        binding.toolBar.title = "授权管理"
        binding.toolBar.setNavigationOnClickListener { finish() }
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            // row 0 is the title row, app i sits at row i + 1
            apps.getOrNull(position - 1)?.let { AuthDetailActivity.start(this, it.clientId) }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onLoadFirstData { info ->
            val list = info?.takeIf { it.isSuccess }?.getData<List<AuthoritiesAppInfo>>().orEmpty()
            runOnUiThread { show(list) }
        }
    }

    private fun show(list: List<AuthoritiesAppInfo>) {
        apps.clear()
        apps.addAll(list)
        rows.clear()
        // The title row, with itemType 1, is added only when there is at least one app, so an
        // empty list has no rows at all.
        if (list.isNotEmpty()) rows.add(OauthClient().apply { itemType = 1; clientName = "已授权应用" })
        for (app in list) {
            rows.add(OauthClient().apply { clientName = app.clientName; icon = app.icon; oauthTime = app.oauthTime })
        }
        adapter.notifyDataSetChanged()
        // The empty view and the list are always toggled opposite each other.
        binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.recycleView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun getUmengActivityName(): String = "授权管理"

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AuthListActivity::class.java))
        }
    }
}
