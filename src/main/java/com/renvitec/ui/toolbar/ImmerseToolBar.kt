/*
 * Inflates a toolbar layout into this FrameLayout and sizes its status-bar placeholder to the
 * status bar height. Clicks on the back, close, share and menu views all go through one onClick to
 * the single OnToolBarClickListener. The listener tells the buttons apart by the view it receives,
 * which can be compared with the views exposed through binding.
 */
package com.renvitec.ui.toolbar

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.renvitec.ui.databinding.ViewImmerseToolbarBinding
import com.renvitec.ui.utils.StatusBarUtil

/**
 * 沉浸式标题栏：状态栏占位 + 返回/关闭/分享/菜单按钮 + 标题，按钮点击交给 [OnToolBarClickListener]
 */
class ImmerseToolBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), View.OnClickListener {

    interface OnToolBarClickListener {
        fun onToolBarClick(v: View?, toolBar: ImmerseToolBar?)
    }

    /**
     * Declared before init so the views already exist when init wires their clicks.
     */
    val binding: ViewImmerseToolbarBinding = ViewImmerseToolbarBinding.inflate(LayoutInflater.from(context), this)
    private var listener: OnToolBarClickListener? = null

    init {
        binding.imgBack.setOnClickListener(this)
        binding.imgClose.setOnClickListener(this)
        binding.iconShare.setOnClickListener(this)
        binding.iconMenu0.setOnClickListener(this)
        // The params are edited in place before the first layout. If the placeholder has no layout
        // params, nothing is resized.
        binding.immerseStatusbar.layoutParams?.height = StatusBarUtil.getStatusBarHeight(context)
    }

    fun setTitle(title: CharSequence?) {
        binding.tvTitle.text = title
    }

    /** 标题栏与状态栏同色 */
    fun setTitleBarColor(activity: Activity?, @ColorInt color: Int) {
        // Both views get the same color so the toolbar and the status-bar area read as one strip.
        binding.immerseToolbar.setBackgroundColor(color)
        binding.immerseStatusbar.setBackgroundColor(color)
    }

    /** 左侧返回、关闭图标；0 表示隐藏该按钮 */
    fun setLeftIcons(@DrawableRes backRes: Int, @DrawableRes closeRes: Int) {
        setIcon(binding.imgBack, backRes)
        setIcon(binding.imgClose, closeRes)
    }

    private fun setIcon(view: android.widget.ImageView, res: Int) {
        // A value of 0 hides the view instead of loading a resource, which is the rule
        // setLeftIcons documents.
        if (res == 0) {
            view.visibility = View.GONE
        } else {
            view.setImageResource(res)
            view.visibility = View.VISIBLE
        }
    }

    fun setOnToolBarClickListener(listener: OnToolBarClickListener?) {
        this.listener = listener
    }

    override fun onClick(v: View?) {
        // With no listener set, clicks do nothing.
        listener?.onToolBarClick(v, this)
    }
}
