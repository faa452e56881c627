/*
 * Lists cities grouped by first letter and returns the one picked. load asks SelectCityViewModel
 * for data with a SelectCityResultFunction bound to this screen. onCitiesLoaded flattens the
 * regions answer into rows, each letter title followed by its group's cities. One adapter draws
 * titles and cities from rows by type, and the side letter index scrolls by finding a title string
 * in rows. Tapping a city sets RESULT_OK with the region id and name and finishes.
 */
package com.renvitec.doctor.views.account.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.ActivitySelectCityBinding
import com.renvitec.doctor.binding.ItemSelectCityTitleBinding
import com.renvitec.doctor.binding.SelectCityItemBinding
import com.renvitec.doctor.g.region.RegionResponse
import com.renvitec.net.base.HttpInfo

/**
 * 选择城市：按首字母分组的城市列表，右侧字母索引跳到分组；选中后把 regionId 和名称交回。
 */
class SelectCityActivity : BaseActivity() {

    private lateinit var binding: ActivitySelectCityBinding
    /** Group titles (String) and cities (Region), in list order. */
    private val rows = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectCityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navigation.title = "选择城市"
        binding.navigation.setNavigationOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = CityAdapter()
        binding.indexView.setOnTextSelectListener { letter ->
            val index = rows.indexOf(letter)
            // An offset of 0 puts the title at the top of the list, not just somewhere in view.
            if (index >= 0) (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
        }
        // Relocation reloads the whole list through the same path as the first load.
        binding.textViewRelocation.setOnClickListener { load() }
        load()
    }

    private fun load() {
        // A ViewModelProvider tied to this activity returns the same view model on each call and
        // across rotation. Each load calls onLoadFirstData on it again.
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(SelectCityViewModel::class.java)
            .onLoadFirstData(SelectCityResultFunction(this)::invoke)
    }

    /** The regions answer; a failed call (no data) leaves the list as it was. */
    fun onCitiesLoaded(info: HttpInfo?) {
        // A failed answer, or one without data or regions, returns here before rows is touched, so
        // the old list stays.
        val regions = info?.takeIf { it.isSuccess }?.getData<RegionResponse>()?.regions ?: return
        // The answer may arrive off the main thread. Rows are rebuilt and the adapter notified
        // together on the UI thread, so the adapter never reads a half-filled list.
        runOnUiThread {
            rows.clear()
            for (group in regions) {
                rows.add(group.firstLetter)
                // A group with a null regionList adds only its title.
                rows.addAll(group.regionList.orEmpty())
            }
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    private fun choose(region: RegionResponse.RegionGroup.Region) {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_REGION_ID, region.regionId).putExtra(EXTRA_REGION_NAME, region.name))
        finish()
    }

    override fun getUmengActivityName(): String = "选择城市"

    private inner class CityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * String rows are titles (type 0) and every other row is a city (type 1). This relies on
         * onCitiesLoaded adding only these two kinds.
         */
        override fun getItemViewType(position: Int) = if (rows[position] is String) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == 0) {
                val item = ItemSelectCityTitleBinding.inflate(layoutInflater, parent, false)
                // The binding is stored in the view's tag so onBindViewHolder can get it back
                // without a dedicated holder class.
                object : RecyclerView.ViewHolder(item.root) {}.also { it.itemView.tag = item }
            } else {
                val item = SelectCityItemBinding.inflate(layoutInflater, parent, false)
                object : RecyclerView.ViewHolder(item.root) {}.also { it.itemView.tag = item }
            }

        override fun getItemCount() = rows.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            val item = holder.itemView.tag
            if (item is ItemSelectCityTitleBinding) {
                item.text.text = row as String
            } else if (item is SelectCityItemBinding && row is RegionResponse.RegionGroup.Region) {
                item.textView.text = row.name
                // The listener is set again on every bind, so a recycled view always picks the
                // city now shown.
                item.root.setOnClickListener { choose(row) }
            }
        }
    }

    companion object {
        const val EXTRA_REGION_ID = "regionId"
        const val EXTRA_REGION_NAME = "regionName"
    }
}
