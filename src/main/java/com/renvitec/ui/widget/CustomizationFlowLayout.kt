/*
 * A FlowLayout whose children act as selectable tags. Each listener method attaches click
 * listeners only to the children present when it is called, so it must run after the tags are
 * added. Later children get no listener. In single mode mPreIndex and mSingleClickPreView remember
 * the one selected child. isCurrentSingleMode decides whether setSelected updates them.
 */
package com.renvitec.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.internal.FlowLayout

/**
 * 定义一个自定义的标签布局组件，继承自FlowLayout
 * 该类的主要目的是为了方便实现标签的选择功能
 */
@SuppressLint("RestrictedApi")
open class CustomizationFlowLayout(context: Context, attrs: AttributeSet) :
    FlowLayout(context, attrs) {

    // 用于记录上一个被选中的标签的索引，初始为null，表示没有选择任何标签
    private var mPreIndex: Int? = null
    /**
     * The view selected by the last single-mode click or by setSelected. It is deselected when
     * another child is chosen.
     */
    private var mSingleClickPreView: View? = null
    /**
     * Starts true; setMultiSelectListener sets it to false and setSingleSelectListener sets it
     * back to true.
     */
    private var isCurrentSingleMode = true


    /**
     * Each click toggles that child and reports every selected index in child order, plus the
     * clicked index and view. For example, with 1 and 3 selected, a click on child 2 reports [1,
     * 2, 3], 2.
     */
    fun setMultiSelectListener(action: (ArrayList<Int>, Int, View) -> Unit) {
        isCurrentSingleMode = false
        var currentChange = 0
        val childCount = childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                getChildAt(i).setOnClickListener { temp ->
                    currentChange = i
                    temp.isSelected = !temp.isSelected
                    val resultArray = ArrayList<Int>()
                    if (childCount > 0) {
                        for (j in 0 until childCount) {
                            if (getChildAt(j).isSelected) {
                                resultArray.add(j)
                            }
                        }
                    }
                    action(resultArray, currentChange, temp)
                }

            }
        }
    }

    /**
     * 获取布局中视图的总数。
     *
     * @return 返回布局中子视图的数量。
     */
    fun getCountSize(): Int {
        return childCount
    }

    /**
     * 获取被选中的位置列表
     *
     * @return 返回一个包含所有被选中位置的ArrayList
     */
    fun getSelectPosition(): ArrayList<Int> {
        val resultArray = ArrayList<Int>()
        val childCount = childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                if (getChildAt(i).isSelected) {
                    resultArray.add(i)
                }
            }
        }
        return resultArray
    }

    /**
     * The index must be in range, because getChildAt returns null otherwise and the call throws.
     * In single mode the index and view are recorded even when selected is false, and the
     * previously selected child is not cleared.
     */
    fun setSelected(index: Int, selected: Boolean) {
        if (isCurrentSingleMode) {
            mPreIndex = index
            mSingleClickPreView = getChildAt(index)
        }
        getChildAt(index).isSelected = selected
    }

    /**
     * 设置布局中的每个子视图的单击监听器。
     *
     * @param action 一个函数，接收一个整型参数，表示被点击子视图的索引。
     */
    fun setSingleClickListener(action: (index: Int) -> Unit) {
        // Only reports the index; it changes no selection state and does not change the mode.
        val childCount = childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                getChildAt(i).setOnClickListener {
                    action(
                        i
                    )
                }
            }
        }
    }

    /**
     * 设置流布局中的单选监听器。
     *
     * @param cancelEnable 是否启用取消选择的功能。如果为true，点击已选择的元素将会取消选择。
     * @param action 当选择状态改变时触发的回调函数，参数分别是当前选择的元素索引和之前选择的元素索引。
     */
    fun setSingleSelectListener(
        cancelEnable: Boolean = false,
        action: (currentIndex: Int?, preTemp: Int?) -> Unit,
    ) {
        // mPreIndex is kept, so a selection made earlier through setSelected counts as the
        // previous one.
        isCurrentSingleMode = true
        val childCount = childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                // Clicking a different child moves the selection. With child 1 selected, a click
                // on child 3 calls action(3, 1). Clicking the selected child again clears it with
                // action(null, 1) when cancelEnable is true, and does nothing otherwise.
                getChildAt(i).setOnClickListener { temp ->
                    if (mPreIndex == null || mPreIndex != i) {
                        mSingleClickPreView?.isSelected = false
                        temp.isSelected = true
                        mSingleClickPreView = temp
                        // The callback runs before mPreIndex is updated, so its second argument is
                        // still the previous index.
                        action(i, mPreIndex)
                        mPreIndex = i
                    } else {
                        if (cancelEnable) {
                            mSingleClickPreView?.isSelected = false
                            mSingleClickPreView = null
                            action(null, mPreIndex)
                            mPreIndex = null
                        }
                    }
                }
            }
        }
    }

}
