/*
 * Shows a micro page either as components loaded through MIniViewModel or as a child fragment
 * built from a link URL. createInstance stores the page and link values in arguments, which the
 * lazy fields read back. loadData, which also runs on refresh, takes the URL path when linkType is
 * 2 and the URL is not empty; otherwise it asks the view model to load by pageType and pageId.
 * onViewReady inflates the title header that updateTitle writes to, and requests still running are
 * cancelled on pause.
 */
package com.renvitec.doctor.views.mini

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renvitec.base.util.fitStatusBar
import com.renvitec.base.web.createFragmentByUrl
import com.renvitec.component.BaseComponentFragment
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.FragmentNewMeBinding
import com.renvitec.doctor.binding.WorkbenchTitleLayoutBinding
import com.renvitec.doctor.mvvm.view.web.WMWebFragment
import com.renvitec.frame.annotation.ActivityConfig
import com.renvitec.frame.annotation.LazyLoad
import com.renvitec.frame.toolbar.ToolBarConfig
import com.renvitec.frame.toolbar.style.ToolBarStyle
import androidx.core.os.bundleOf

/**
 * @describe  动态注入组件-微页面界面Fragment
 */
@ActivityConfig(
    statusBarMode = 1,
    customStatusBarBackgroundColor = "#ffffff",
    customStatusBarEnable = true
)
@LazyLoad(isLazyLoad = true, alwaysLoadFirstDataInLazyLoadWhenVisible = true)
open class MiniFragment : BaseComponentFragment<MIniViewModel, FragmentNewMeBinding>() {
    /**
     * 页面ID
     */
    private val mPageId by lazy { arguments?.getString(KEY_PAGE_ID) }
    private val mPageType by lazy { arguments?.getInt(KEY_PAGE_TYPE) }

    /**
     * 链接
     */
    private val mLinkType by lazy { arguments?.getInt(KEY_LINK_TYPE) }
    private val mLinkUrl by lazy { arguments?.getString(KEY_LINK_URL) }


    /**
     * Stays null until onViewReady runs with a context; until then updateTitle changes nothing.
     */
    private var headerBinding: WorkbenchTitleLayoutBinding? = null
    // 当有嵌套页面时，内容为嵌套页面
    private var childFragment: Fragment? = null
    /**
     * 需要自定义头部控件
     */
    override fun getHeaderView(): FrameLayout = mBinding.root

    /**
     * 指定刷新布局
     */
    override fun getRecyclerView(): RecyclerView = mBinding.recycleView

    /**
     * 指定刷新的容器
     */
    override val swipeRefreshLayout: SwipeRefreshLayout?
        get() = mBinding.swipeRefreshLayout

    /**
     * 头部更新标题
     */
    override fun updateTitle(title: String) {
        // Empty titles are ignored so the current title remains.
        if (!TextUtils.isEmpty(title)){
            headerBinding?.titleTextView?.text = title
        }
    }

    /**
     * 配置标题栏
     */
    override fun configureToolBar(toolBarConfig: ToolBarConfig): ToolBarConfig {
        toolBarConfig.style = ToolBarStyle.NORMAL
        toolBarConfig.backgroundColor = Color.WHITE
        return toolBarConfig
    }

    /**
     * 刷新时重新加载数据
     */
    override fun onRefreshRequested() {
        loadData()
    }

    /**
     * 加载数据
     */
    override fun loadData() {
        // For example, linkType 2 with an empty URL still falls through to the view model load.
        if (mLinkType == 2 && !TextUtils.isEmpty(mLinkUrl)){
            handleUrl(mLinkUrl!!)
        } else {
            viewModel?.onLoadFirstData(mPageType!!, mPageId ?: "")
        }
    }

    override fun onPause() {
        super.onPause()
        this.viewModel?.cancelRequests()
    }

    /**
     * 初始化头部标题布局
     */
    override fun onViewReady() {
        super.onViewReady()
        val ctx = context
        if (null != ctx) {
            val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            headerBinding = WorkbenchTitleLayoutBinding.inflate(inflater).also {
                addLeft(it.root)
            }
        }
        mBinding.rootView.fitStatusBar()
    }

    /**
     * 处理中间内容区域
     */
    override fun handleUrl(url: String): Boolean {
        // The child fragment is built and added only once; later calls such as refreshes just
        // return true.
        if (childFragment == null) {
            childFragment = createFragmentByUrl(url)
            if (childFragment == null){
                // childFragment stays null here, so the next call tries the URL again.
                return false
            }
            childFragmentManager.beginTransaction()
                .add(R.id.root_view, childFragment!!).commit()
            // Pull-to-refresh is turned off once the embedded page fills root_view.
            swipeRefreshLayout?.isEnabled = false
            // Titles reported by a web child fragment are forwarded to the header.
            if(childFragment is WMWebFragment){
                (childFragment as WMWebFragment).setTitleListener { this.updateTitle(it) }
            }
        }
        return true
    }


    companion object {

        const val KEY_PAGE_ID = "pageId"
        const val KEY_PAGE_TYPE = "pageType"

        const val KEY_TITLE = "title"

        /**
         * 链接类型，2 为 web 页面
         */
        const val KEY_LINK_TYPE = "linkType"
        const val KEY_LINK_URL = "linkUrl"

        /**
         * 创建Fragment实例
         */
        fun createInstance(pageType: Int, pageId: String?, linkType: Int?, linkUrl: String?): Fragment {
            val fragment = MiniFragment()
            // pageId, linkType and linkUrl may be null; bundleOf stores them as null values.
            fragment.arguments = bundleOf(
                KEY_PAGE_ID to pageId,
                KEY_PAGE_TYPE to pageType,
                KEY_LINK_TYPE to linkType,
                KEY_LINK_URL to linkUrl)
            return fragment
        }
    }
}
