/*
 * Shows the patient list screen: a collapsing app bar with search, a more-menu popup, and tabs
 * over two PatientListGroupFragment pages. initView wires every listener and builds the popup, so
 * it must run after setContentView, as onCreate does. The popup's config item enters selection
 * mode through setConfirmVisible(true), and the confirm text leaves it; each switch is also posted
 * on the default EventBus. Both search views open SearchPatientResultActivity, and the search icon
 * appears only once the app bar has collapsed past half its range.
 */
package com.renvitec.doctor.views.social

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.BaseFragment
import com.renvitec.doctor.widget.ConversationEvents
import io.rong.eventbus.EventBus

class PatientListActivity : BaseActivity() {
    /**
     * Assigned only in initView; touching it earlier throws, which is why the more button's
     * listener is set after the popup is built.
     */
    private lateinit var functionPop: PopupWindow

    /**
     * @param state true 进入选择模式
     */
    private fun setConfirmVisible(state: Boolean) {
        // True hides the default layout and shows the confirm text, and false restores both, so
        // exactly one of the two is visible after any call.
        if (state) {
            layoutDefault.visibility = View.GONE
            textViewConfirm.visibility = View.VISIBLE
            // Broadcasts the new mode so subscribers of the default bus outside this screen can
            // follow it; the false branch posts the matching event.
            EventBus.getDefault().post(ConversationEvents.ToggleStateEvent(true))
        } else {
            layoutDefault.visibility = View.VISIBLE
            textViewConfirm.visibility = View.GONE
            EventBus.getDefault().post(ConversationEvents.ToggleStateEvent(false))
        }
    }

    /**
     * 返回点击
     */
    private fun onNavigationClick(view: View?) {
        onBackPressed()
    }

    /**
     * 跳转搜索页面
     */
    private fun onSearchTextClick(view: View?) {
        SearchPatientResultActivity.start(this)
    }

    /**
     * 滚动显示搜索
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (appBarLayout != null) {
            // The offset is 0 when fully expanded and negative while collapsing. With a
            // totalScrollRange of 200, an offset of -120 gives 120 > 100 and shows the icon, while
            // -80 gives 80 and hides it.
            imageViewSearch.visibility = if (-verticalOffset > appBarLayout.totalScrollRange / 2) View.VISIBLE else View.GONE
        }
    }

    private fun onSearchIconClick(view: View?) {
        SearchPatientResultActivity.start(this)
    }

    /**
     * 选择标签 完成
     */
    private fun onConfirmClick(view: View?) {
        setConfirmVisible(false)
    }

    /**
     * 弹出菜单创建标签组
     */
    private fun onCreateGroupClick(view: View) {
        EditPatientGroupActivity.start(this)
        functionPop.dismiss()
    }

    /**
     * 弹出菜单选择标签
     */
    private fun onConfigClick(view: View) {
        setConfirmVisible(true)
        functionPop.dismiss()
    }

    private fun onMoreClick(view: View) {
        toggleFunctionPopup()
    }

    /**
     * 切换功能弹窗的显示状态
     */
    private fun toggleFunctionPopup() {
        if (functionPop.isShowing) {
            functionPop.dismiss()
        } else {
            // Anchors the popup below the navigation bar, aligned to its end edge, with no extra
            // offset.
            functionPop.showAsDropDown(navigation, 0, 0, Gravity.BOTTOM or Gravity.END)
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        navigation.setNavigationOnClickListener { onNavigationClick(it) }
        textViewSearch.setOnClickListener { onSearchTextClick(it) }
        imageViewSearch.setOnClickListener { onSearchIconClick(it) }
        textViewConfirm.setOnClickListener { onConfirmClick(it) }
        functionPop = PopupWindow(this)
        val rootView = LayoutInflater.from(this).inflate(R.layout.pop_patient_list, null)
        rootView.textViewCreateGroup.setOnClickListener { onCreateGroupClick(it) }
        rootView.textViewConfig.setOnClickListener { onConfigClick(it) }
        functionPop.contentView = rootView
        // On older platform versions a PopupWindow only dismisses on outside touch when it has a
        // background; a transparent one adds that without changing how the content looks.
        val drawable = GradientDrawable().also {
            it.setColor(ContextCompat.getColor(this, android.R.color.transparent))
        }
        functionPop.setBackgroundDrawable(drawable)
        functionPop.width = ViewUtils.dpToPx(165f)
        functionPop.height = ViewUtils.dpToPx(135f)
        functionPop.isOutsideTouchable = true
        functionPop.isFocusable = true
        imageViewMore.setOnClickListener { onMoreClick(it) }
        // Page 0 gets newInstance(true) and page 1 gets newInstance(false). setupWithViewPager
        // builds the tabs from the adapter's page titles, so the list order decides which fragment
        // sits under which title.
        viewPager.adapter = Adapter(supportFragmentManager, arrayListOf(PatientListGroupFragment.newInstance(true), PatientListGroupFragment.newInstance(false)))
        tabLayout.setupWithViewPager(viewPager)
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i -> onAppBarOffsetChanged(appBarLayout, i) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_patient_list)
        initView()
        loadData()
    }

    private fun loadData() {

    }

    override fun getUmengActivityName(): String {
        return "患者列表页面"
    }

    inner class Adapter(fm: FragmentManager, data: List<BaseFragment>) : FragmentStatePagerAdapter(fm) {
        private val fragments: List<BaseFragment> = data

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Only position 0 is matched: here 0 gives "分组" and 1 gives "标签", and any added page
            // would also read "标签".
            return if (position == 0) "分组" else "标签"
        }
    }

    companion object {
        /**
         * 跳转页面
         */
        fun start(context: Context) {
            val intent = Intent(context, PatientListActivity::class.java)
            // A non-Activity context, such as the application context, needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}

// The views of the layout by id (what the Kotlin synthetic imports gave).
private val android.app.Activity.appBarLayout: com.google.android.material.appbar.AppBarLayout get() = findViewById(com.renvitec.doctor.R.id.appBarLayout)
/**
 * Each accessor calls findViewById on every read, so nothing is cached, and an id missing from the
 * layout fails at that access.
 */
private val android.app.Activity.imageViewMore: android.widget.ImageView get() = findViewById(com.renvitec.doctor.R.id.imageViewMore)
private val android.app.Activity.imageViewSearch: android.widget.ImageView get() = findViewById(com.renvitec.doctor.R.id.imageViewSearch)
private val android.app.Activity.layoutDefault: android.widget.LinearLayout get() = findViewById(com.renvitec.doctor.R.id.layoutDefault)
private val android.app.Activity.tabLayout: com.google.android.material.tabs.TabLayout get() = findViewById(com.renvitec.doctor.R.id.tabLayout)
private val android.app.Activity.textViewConfirm: android.widget.TextView get() = findViewById(com.renvitec.doctor.R.id.textViewConfirm)
private val android.app.Activity.textViewSearch: android.widget.TextView get() = findViewById(com.renvitec.doctor.R.id.textViewSearch)
private val android.app.Activity.navigation: com.renvitec.base.widget.TopNavigation get() = findViewById(com.renvitec.doctor.R.id.navigation)
private val android.app.Activity.viewPager: androidx.viewpager.widget.ViewPager get() = findViewById(com.renvitec.doctor.R.id.viewPager)
/**
 * These two search inside the view they are called on, which initView uses on the inflated popup
 * root rather than on the activity layout.
 */
private val android.view.View.textViewConfig: android.widget.TextView get() = findViewById(com.renvitec.doctor.R.id.textViewConfig)
private val android.view.View.textViewCreateGroup: android.widget.TextView get() = findViewById(com.renvitec.doctor.R.id.textViewCreateGroup)
