/*
 * Builds an activity's view tree: it inflates a fixed frame layout, can add a colored status-bar
 * strip and push the toolbar down, then puts the ViewBinding's root into the frame's content
 * container. inflate runs these steps in that order and returns the content binding. realRootView
 * keeps the outer frame, which getContainer returns, so inflate must run before getContainer.
 */
package com.renvitec.frame.utils

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.renvitec.frame.R
import com.renvitec.frame.config.ConfigBean

class BindingRootView : ViewBindingHost {

    /**
     * Set only by inflate; because it is lateinit, reading it earlier (including through
     * getContainer) throws.
     */
    lateinit var realRootView: ViewGroup

    var contentContainer: View? = null


    /**
     * 应用状态栏主题
     *
     * @param coreRootView root view
     * @param configBean bean
     */
    private fun applyStatusBarStyle(coreRootView: ViewGroup, configBean: ConfigBean) {
        // 如果启用自定义状态栏
        if (configBean.customStatusBarEnable) {
            // The strip and the toolbar margin both use this one height, so they stay aligned.
            val statusBarHeight: Int = BarUtils.getStatusBarHeight()
            // Color.parseColor throws on a string it cannot parse. The catch then skips only the
            // strip, and the toolbar still gets its top margin below.
            try {
                if (!TextUtils.isEmpty(configBean.customStatusBarBackgroundColor)) {
                    //  先创建一个与状态栏等高的View作为状态栏背景
                    val statusBar = View(coreRootView.context)
                    statusBar.setBackgroundColor(Color.parseColor(configBean.customStatusBarBackgroundColor))
                    val params = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        statusBarHeight
                    )
                    statusBar.layoutParams = params
                    coreRootView.addView(statusBar, 0)
                }

            } catch (e: Exception) {
                // 颜色无效时不添加状态栏背景
            }

            //  标题栏下移一个状态栏的高度
            val toolBar: View = coreRootView.findViewById<View>(
                R.id.core_toolBar_container
            )!!
            // The cast requires the frame layout to give the toolbar margin layout params.
            val marginLayoutParams = toolBar.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.topMargin = statusBarHeight
        }
    }


    /**
     * 膨胀Root View
     *
     * @param layoutInflater inflater
     * @return default root view layout
     */
    private fun inflateRootView(layoutInflater: LayoutInflater): ViewGroup {
        // No parent is passed, so the frame stays detached until the caller attaches the view
        // returned by getContainer.
        return layoutInflater.inflate(
            R.layout.frame_default_root_view,
            null,
            false
        ) as ViewGroup
    }

    /**
     * 添加内容View
     *
     * @param container   container
     * @param contentView content view
     */
    private fun addContentView(container: ViewGroup, contentView: View) {
        val coreContentContainer: View =
            container.findViewById<View>(R.id.core_content_container)!!
        (coreContentContainer as ViewGroup).addView(contentView)
        // Kept so other code can reach the container that actually holds the content view.
        contentContainer = coreContentContainer
    }

    override fun <Binding : ViewBinding> inflate(
        layoutInflater: LayoutInflater, root: Any, configBean: ConfigBean
    ): Binding {
        // 膨胀Root View
        realRootView = inflateRootView(layoutInflater)
        // 应用主题样式
        applyStatusBarStyle(realRootView, configBean)
        // ViewBinding inflate
        val contentViewBinding =
            ViewModelCreateUtils.createActivityBinding<Binding>(root, layoutInflater)!!
        // 添加内容View
        addContentView(realRootView, contentViewBinding.root)
        return contentViewBinding
    }

    override fun getContainer(): ViewGroup = realRootView
}
