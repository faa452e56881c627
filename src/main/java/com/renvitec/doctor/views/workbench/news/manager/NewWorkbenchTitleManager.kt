/*
 * Puts a workbench title view into the left side of a toolbar and drives it from institution data.
 * attach must run first: it inflates the binding, adds it to the toolbar, limits the title width
 * once layout is done, and stores the selection callback. updateTitle shows the current
 * institution's name and wires a tap to a popup listing the given institutions, passing the picked
 * entry to the stored callback. showEmptyTitle shows a placeholder and hides the arrow.
 */
package com.renvitec.doctor.views.workbench.news.manager

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import com.blankj.utilcode.util.CollectionUtils
import com.renvitec.base.entity.InstitutionItem
import com.renvitec.doctor.binding.WorkbenchTitleLayoutBinding
import com.renvitec.frame.toolbar.helper.ToolBarApi
import com.renvitec.frame.utils.onClick
import com.renvitec.frame.utils.setVisible
import com.renvitec.ui.popupwindow.custom.CustomListUpDownPopupWindow
import com.renvitec.ui.utils.dp

class NewWorkbenchTitleManager {
    /**
     * Set by attach and invoked from the popup with the list entry at the tapped position.
     */
    private var onInstitutionSelected: ((InstitutionItem) -> Unit)? = null
    /**
     * Null until attach runs, so updateTitle and showEmptyTitle do nothing before then because
     * they use safe calls.
     */
    private var mTitleLayoutBinding: WorkbenchTitleLayoutBinding? = null

    fun attach(context: Context, toolBar: ToolBarApi, onInstitutionSelected: (InstitutionItem) -> Unit) {
        // 初始化标题区域
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mTitleLayoutBinding = WorkbenchTitleLayoutBinding.inflate(inflater)

        toolBar.addLeft(mTitleLayoutBinding!!.root)

        // 设置最大宽度
        mTitleLayoutBinding!!.imageViewAngle.post {
            // Runs after layout, when the toolbar width is known, and caps the title at that width
            // minus 29.dp().
            mTitleLayoutBinding!!.titleTextView.maxWidth = toolBar.toolBarLayout!!.width - 29.dp()
        }

        this.onInstitutionSelected = onInstitutionSelected
    }

    fun updateTitle(activity: Activity, stayedInHospitalList: List<InstitutionItem>?, currentInstitutionItem: InstitutionItem) {
        // 更新标题
        mTitleLayoutBinding?.apply {
            titleTextView?.apply {
                text = currentInstitutionItem.showName()

                onClick {
                    // A null or empty list makes the tap do nothing. With a single entry the popup
                    // still opens even though the arrow is hidden.
                    if (CollectionUtils.isNotEmpty(stayedInHospitalList)) {
                        // 显示院区选择弹窗
                        val popupWindow = CustomListUpDownPopupWindow(
                            activity,
                            stayedInHospitalList!!,
                            currentInstitutionItem,
                        ) { _, _, position -> onInstitutionSelected?.invoke(stayedInHospitalList[position]) }
                        popupWindow.show(mTitleLayoutBinding!!.titleTextView)
                    }
                }
            }
        }

        // 根据院区数量决定是否显示箭头
        val showMoreIcon = if (stayedInHospitalList?.isNotEmpty() == true && stayedInHospitalList.size > 1) true else false
        mTitleLayoutBinding?.imageViewAngle?.setVisible(showMoreIcon)
    }

    fun showEmptyTitle() {
        // Only the text and the arrow change here, so a click handler set by an earlier
        // updateTitle stays in place.
        mTitleLayoutBinding?.titleTextView?.text = "暂无工作台"
        mTitleLayoutBinding?.imageViewAngle?.setVisible(false)
    }
}
