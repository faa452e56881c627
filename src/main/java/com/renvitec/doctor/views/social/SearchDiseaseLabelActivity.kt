/*
 * Lets a user search disease labels by name and return one to the calling activity as a result.
 * start opens the screen for a result. The keyboard's search action runs searchLabels, which sends
 * the typed text as tagName with page 1 and size 100, stores the returned list in the adapter, and
 * switches between the list and the empty-state group. Tapping a listed label returns it under
 * "customLabel" with an empty "result", while tapping the custom-label view returns the trimmed
 * typed text under "result". Both paths set RESULT_OK and finish.
 */
package com.renvitec.doctor.views.social

import com.renvitec.net.job.JobManagerHolder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.util.KeyboardUtils2
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.DiseaseLabelInfo
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.httpGet

class SearchDiseaseLabelActivity : BaseActivity() {

    /**
     * The adapter keeps a reference to this activity so that its item clicks can set the result
     * and finish the screen.
     */
    private var adapter = SearchDiseaseLabelActivity.Adapter(this)

    private fun searchLabels() {
        editText.clearFocus()
        KeyboardUtils2.hideKeyboard(editText)
        // The key is read once, so the empty-state tip names the text that was sent in the request
        // even if the field changes before the response arrives.
        val key = editText.text.toString()
        val url = "/dpm/doctor_patient_tag/search"
        httpGet<ArrayList<DiseaseLabelInfo>>(
            url.toPlatform4Url(), JobManagerHolder.createGlobalTracker(),
            params = mapOf("tagName" to key, "pageNum" to "1", "pageSize" to "100"),
            isHttpError = {
                ToastHelper.showDefault(it.message)
                false
            }
        ) {
            // Each response replaces the whole list. An empty result hides the list and shows the
            // empty group with a tip naming the searched key.
            adapter.data = it
            if (it.isEmpty()) {
                groupEmptyView.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
                textViewTip.text = "没有找到“$key”相关的疾病标签"
            } else {
                groupEmptyView.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
        }
    }

    private fun initView() {
        textViewCancel.setOnClickListener { onBackPressed() }
        textViewCustomLabel.setOnClickListener {
            // The typed text, trimmed, is returned as the label itself when the user chooses not
            // to pick a listed one.
            setResult(Activity.RESULT_OK, Intent().putExtra("result", editText.text?.trim().toString()))
            finish()
        }
        // The listener returns true for every action, so the editor handles none of them itself;
        // only the search action starts a query.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchLabels()
            }
            true
        }
        recyclerView.run {
            // The flexbox layout wraps the label items onto as many rows as their widths need.
            layoutManager = FlexboxLayoutManager(this@SearchDiseaseLabelActivity)
            adapter = this@SearchDiseaseLabelActivity.adapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_disease_label)
        initView()
    }

    override fun getUmengActivityName(): String {
        return "搜索疾病标签页面"
    }

    class Adapter(var activity: SearchDiseaseLabelActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * searchLabels replaces this list as a whole, and getItemCount and onBindViewHolder read
         * it by position.
         */
        var data: ArrayList<DiseaseLabelInfo> = ArrayList()
            set(value) {
                notifyDataSetChanged()
                field = value
            }

        override fun getItemCount(): Int = data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return object: RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_disease_label, parent, false)) {}
        }

        override fun onBindViewHolder(holer: RecyclerView.ViewHolder, position: Int) {
            val textView = holer.itemView.findViewById<TextView>(R.id.textView)
            val item = data[position]
            // Item views are recycled, so the selected state is reset on each bind.
            textView.isSelected = false
            textView.text = item.classifyName
            // The name is kept in the tag, so the click listener reads it back from the clicked
            // view.
            textView.tag = item.classifyName
            textView.setOnClickListener {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("result", "").putExtra("customLabel", it.tag as String))
                activity.finish()
            }
        }
    }

    companion object {
        /**
         * The requestCode is passed on unchanged, so the caller can match the result when it comes
         * back.
         */
        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, SearchDiseaseLabelActivity::class.java), requestCode)
        }
    }
}

// The views of the layout by id (what the Kotlin synthetic imports gave).
private val android.app.Activity.groupEmptyView: androidx.constraintlayout.widget.Group get() = findViewById(com.renvitec.doctor.R.id.groupEmptyView)
/**
 * Each of these properties calls findViewById on every access; nothing is cached.
 */
private val android.app.Activity.recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(com.renvitec.doctor.R.id.recyclerView)
private val android.app.Activity.textViewCancel: android.widget.TextView get() = findViewById(com.renvitec.doctor.R.id.textViewCancel)
private val android.app.Activity.textViewCustomLabel: android.widget.TextView get() = findViewById(com.renvitec.doctor.R.id.textViewCustomLabel)
private val android.app.Activity.textViewTip: android.widget.TextView get() = findViewById(com.renvitec.doctor.R.id.textViewTip)
private val android.app.Activity.editText: com.renvitec.ui_library.widget.ClearableEditText get() = findViewById(com.renvitec.doctor.R.id.editText)
