/*
 * Shows the doctor's bean balance and the items that beans can be exchanged for.
 * ScorePresenter.conversions runs on create and on each pull-to-refresh, always for page 1 with
 * PAGE_SIZE. Its answer comes back through onBeansLoaded, which stores score and items and redraws
 * BeansAdapter, and BeansAdapter reads those two fields directly.
 */
package com.renvitec.doctor.views.me.beans

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.ActivityBeansBinding
import com.renvitec.doctor.models.entity.ScoreConversionPage
import com.renvitec.doctor.models.entity.ScoreConversionsInfo
import com.renvitec.doctor.presenters.me.score.ScorePresenter

/**
 * 我的微豆：当前微豆数和可兑换的项目（/score/conversions），下拉刷新。
 */
class BeansActivity : BaseActivity(), BeansViewInterface {

    private lateinit var binding: ActivityBeansBinding
    private val presenter = ScorePresenter(this)
    /**
     * Shown in the header row; it stays 0 until the first answer, and also when the answer is
     * null.
     */
    private var score = 0
    private val items = ArrayList<ScoreConversionPage.ScoreConversionItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBeansBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navigation.title = "我的微豆"
        binding.navigation.setNavigationOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = BeansAdapter()
        binding.refreshLayout.setOnRefreshListener { presenter.conversions(1, PAGE_SIZE) }
        presenter.conversions(1, PAGE_SIZE)
    }

    /**
     * A null info leaves score 0 and items empty, so only the header row remains. The list is
     * replaced rather than appended to, so a refresh does not duplicate items.
     */
    override fun onBeansLoaded(info: ScoreConversionsInfo?) {
        binding.refreshLayout.isRefreshing = false
        score = info?.doctorScore ?: 0
        items.clear()
        items.addAll(info?.scoreConversionItems.orEmpty())
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun getUmengActivityName(): String = "我的微豆"

    /** Row 0: the doctor's beans; then one row per item that can be had for beans. */
    private inner class BeansAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            // These padding values are raw pixels, not dp.
            text.setPadding(40, 30, 40, 30)
            return object : RecyclerView.ViewHolder(text) {}
        }

        /**
         * There is one header row plus one row per item, so 3 items give 4 rows.
         */
        override fun getItemCount() = items.size + 1

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = if (position == 0) {
                "当前微豆：$score"
            } else {
                // Items are shifted by one to make room for the header, so row 2 shows items[1].
                items[position - 1].let { "${it.name}  ${it.score}微豆" }
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20

        @JvmStatic
        fun start(context: Context?) {
            context?.startActivity(Intent(context, BeansActivity::class.java))
        }
    }
}
