/*
 * Hosts a two-tab search screen whose single search box drives whichever of two fragments is
 * currently selected. Fragments are stored in tab order, so a tab's position indexes its fragment,
 * and every input callback casts that fragment to SearchView to forward focus changes, searches or
 * clearing. Switching tabs hides and shows fragments that were already added instead of recreating
 * them. The box takes focus and raises the keyboard shortly after setup.
 */
package com.renvitec.doctor.views.social

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.util.KeyboardUtils2
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.views.social.search.SearchPatientFragment
import com.renvitec.doctor.views.social.search.SearchmessageFragment
import com.renvitec.doctor.views.social.search.SearchView
import com.renvitec.frame.toast.ToastHelper

/**
 * Description 搜索 /搜索结果页
 */
class SearchPatientResultActivity : BaseActivity() {

    /**
     * Indexed by tab position: 0 holds the contacts search fragment and 1 the message search
     * fragment. initView fills it, and any lookup before that would throw.
     */
    var fragments: ArrayList<Fragment> = ArrayList()

    override fun getUmengActivityName(): String {
        return "搜索患者页面"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_patient_result)
        initView()
    }

    private fun initView() {
        // Selected tabs get a 2dp indicator sized to the title text, and a ColorStateList colors
        // titles by whether the tab is selected.
        tabLayout.setSelectedTabIndicatorColor(resources.getColor(R.color.color_1492FF))
        tabLayout.setSelectedTabIndicatorHeight(ViewUtils.dpToPx(2f))
        tabLayout.setTabIndicatorFullWidth(false)
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        tabLayout.setTabTextColors(ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_selected), intArrayOf(android.R.attr.state_selected)),
                intArrayOf(ContextCompat.getColor(this, R.color.color_373e4d), ContextCompat.getColor(this, R.color.color_1492FF))
        ))
        // Creates exactly two tabs, contacts then messages, matching the order in which fragments
        // are added below.
        for (i in 0..1) {
            tabLayout.addTab(tabLayout.newTab())
            val title = when (i) {
                0 -> "联系人"
                1 -> "消息"
                else -> ""
            }
            tabLayout.getTabAt(i)?.text = title
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // The fragment is hidden, not removed, so its results survive a switch back.
                // commitNowAllowingStateLoss applies the change at once, even after state has been
                // saved.
                fragments[tab!!.position].userVisibleHint = false
                supportFragmentManager.beginTransaction().hide(fragments[tab.position]).commitNowAllowingStateLoss()
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                fragments[tab!!.position].userVisibleHint = true
                supportFragmentManager.beginTransaction().show(fragments[tab.position]).commitNowAllowingStateLoss()
            }
        })

        textViewCancel.setOnClickListener { onCancelClicked() }
        editText.setOnEditorActionListener { view, i, _ -> onSearchAction(view, i) }
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only an emptied box clears results. Typing alone starts no search; a search
                // waits for the keyboard's search action.
                if (TextUtils.isEmpty(editText.text)) {
                    clearCurrentTabResults()
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        editText.setOnFocusChangeListener { _, b -> onEditFocusChanged(b) }
        // Focus and the soft keyboard are requested 100 ms later, after onCreate has returned.
        editText.postDelayed(
            {
                editText.requestFocus()
                KeyboardUtils2.showSoftInput(editText)
            },
            100
        )

        // Both fragments are added at once with the second hidden, so a tab switch only toggles
        // visibility. Position 0 starts visible to match the first tab, which is selected at
        // start.
        fragments.add(SearchPatientFragment())
        fragments.add(SearchmessageFragment())
        fragments[0].userVisibleHint = true
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragments[0], fragments[0].javaClass.canonicalName)
            .add(R.id.fragment_container, fragments[1], fragments[0].javaClass.canonicalName)
            .hide(fragments[1])
            .show(fragments[0])
            .commitNowAllowingStateLoss()
    }

    private fun onEditFocusChanged(b: Boolean) {
        // The cast requires every fragment in the list to implement SearchView. Any other fragment
        // would throw ClassCastException here and in the other forwarding methods.
        val searchView = fragments[tabLayout.selectedTabPosition] as SearchView
        searchView.onFocusChanged(b)
    }

    /**
     * Acts only on the IME search action, and an empty box shows a prompt toast instead of
     * searching. Returning true consumes every editor action, search or not.
     */
    private fun onSearchAction(view: TextView, i: Int): Boolean {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            if (view.text.isNullOrEmpty()) {
                ToastHelper.showDefault("请输入关键词")
            } else {
                searchKeyword()
            }
        }
        return true
    }

    private fun searchKeyword() {
        // Clearing focus first makes the focus listener send false to the current fragment before
        // onSearch receives the query.
        editText.clearFocus()
        KeyboardUtils2.hideSoftInput(editText)
        val searchView = fragments[tabLayout.selectedTabPosition] as SearchView
        searchView.onSearch(editText.text.toString())
    }

    private fun onCancelClicked() {
        onBackPressed()
    }

    /**
     * Public, so other code can put a keyword in the box with the cursor at its end. Setting empty
     * text fires the watcher, which clears the current tab's results.
     */
    fun fillKeyword(keyword: String) {
        editText.setText(keyword)
        editText.setSelection(keyword.length)
    }

    private fun clearCurrentTabResults() {
        val searchView = fragments[tabLayout.selectedTabPosition] as SearchView
        searchView.onSearchCleared()
    }

    companion object {
        /**
         * The default requestCode of -1 stores false in the need-result extra, and any positive
         * code stores true. Under Android's rules, a negative request code returns no result.
         */
        fun start(activity: Activity, requestCode: Int = -1) {
            val intent = Intent(activity, SearchPatientResultActivity::class.java)
            intent.putExtra(PARAM_NEED_RESULT, requestCode > 0)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}

// The views of the layout by id (what the Kotlin synthetic imports gave).
private val android.app.Activity.tabLayout: com.google.android.material.tabs.TabLayout get() = findViewById(com.renvitec.doctor.R.id.tabLayout)
/**
 * These accessors call findViewById on every use; no view reference is cached.
 */
private val android.app.Activity.textViewCancel: android.widget.TextView get() = findViewById(com.renvitec.doctor.R.id.textViewCancel)
private val android.app.Activity.editText: com.renvitec.ui_library.widget.ClearableEditText get() = findViewById(com.renvitec.doctor.R.id.editText)
