/*
 * Shows a bottom sheet that lists the server profiles loaded by ProfilerUtils and checks the one
 * whose base_url equals AppScope.serverUrl. Tapping an unchecked row stores it as the current
 * profiler and moves the single check mark to it. It then shows a toast and, one second later,
 * ends the process with exitProcess(0). The checked state lives in each ProfilerInfo's isChecked
 * flag, which both the loader and the adapter change.
 */
package com.renvitec.doctor.mvvm.v.developer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renvitec.base.net.AppScope
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.net.user.ProfilerInfo
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.app.RecyclerAdapter
import com.renvitec.frame.toast.ToastHelper
import kotlin.system.exitProcess

class DialogDeveloper(context: Context) :
    BottomSheetDialog(context) {
    private var adapter: DeveloperAdapter? = null

    /**
     * The layout is inflated with a null parent. The adapter stays empty until showProfilers hands
     * it data.
     */
    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_developer, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycle_view)
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        adapter = DeveloperAdapter()
        recyclerView.setAdapter(adapter)
        setContentView(view)
    }

    fun showProfilers() {
        // show() is called without waiting for the callback, so if loadProfilers answers later,
        // the sheet appears empty until then.
        ProfilerUtils.loadProfilers { profiles ->
            val currentUrl = AppScope.serverUrl
            val list: ArrayList<ProfilerInfo> = ArrayList()
            for (profiler in profiles.values) {
                // This loop only sets flags and never clears them. A profile whose base_url
                // matches gets checked, and every other profile keeps its existing isChecked.
                if (currentUrl == profiler.base_url) {
                    profiler.isChecked = true
                }
                list.add(profiler)
            }
            if (adapter != null) {
                adapter!!.setDataWithHeaders(list)
            }
        }
        show()
    }

    private inner class DeveloperAdapter : RecyclerAdapter() {
        override fun getItemType(item: Any): Int {
            return R.layout.dialog_developer_item
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val info = data[position] as ProfilerInfo
            val name = holder.getView(R.id.text1) as TextView
            val checkBox = holder.getView(R.id.check_box) as CheckBox
            val des = String.format("%s\n%s", info.des, info.base_url)
            name.text = des
            checkBox.isChecked = info.isChecked
            holder.itemView.setOnClickListener { v ->
                onProfilerSelected(
                    info, this, v
                )
            }
        }

        private fun onProfilerSelected(
            info: ProfilerInfo,
            adapter: DeveloperAdapter,
            view: View
        ) {
            // Tapping the row that is already checked does nothing: nothing is saved and the
            // process does not exit.
            if (info.isChecked) {
                return
            }
            ProfilerUtils.setCurrentProfiler(info)
            // Every row is cleared before the tapped one is checked, so at most one row stays
            // checked. notifyDataSetChanged rebinds all rows so that the check boxes follow the
            // flags.
            for (row in adapter.data) {
                val profiler = (row as ProfilerInfo)
                profiler.isChecked = false
            }
            info.isChecked = true
            adapter.notifyDataSetChanged()
            ToastHelper.showDefault("1秒后，APP即将重启~~")
            // The delay is posted to the main looper for 1000 ms, which leaves time for the toast
            // before the process ends.
            Handler(
                Looper.getMainLooper()
            ).postDelayed({ restartApp() }, 1000)
        }

        private fun restartApp() {
            exitProcess(0)
        }
    }
}
