/*
 * Holds a page's components for a component fragment. submitPageApp publishes the page properties,
 * nests child components under their parents, then emits either a web link or the parsed component
 * list.
 */
package com.renvitec.component

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.renvitec.component.entity.Component
import com.renvitec.component.entity.PageAppDTO
import com.renvitec.component.entity.WebLink
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.DataParseManager
import com.renvitec.frame.viewmodel.BaseLceViewModel

/**
 * 针对组件化项目提供的viewModel
 * 承载上层
 */
open class BaseComponentViewModel(application: Application) : BaseLceViewModel(application) {

    /**
     * 数据映射管理类
     */
    val dataParseManager: DataParseManager by lazy { DataParseManager() }

    /**
     * 上次设置的[PageAppDTO]
     */
    private var pageApp: PageAppDTO? = null

    /**
     * 组件列表
     */
    val componentsLiveData = MutableLiveData<List<ProviderItem>>()

    /**
     * 网页地址组件
     */
    val webUrlLiveData = MutableLiveData<WebLink>()

    /**
     * 页面属性
     */
    val pageAppLiveData = MutableLiveData<PageAppDTO>()


    /**
     * 处理子父组件
     */
    private fun groupChildComponents(pageApp: PageAppDTO) {
        // Walks backwards, moving each component with a parentId to the stack front and out of the
        // list; an earlier component whose id matches the stack head's parentId takes the whole
        // stack as children. Example [A(id 1), B(parent 1), C(parent 1)] becomes [A] with children
        // [B, C]. The list must be an ArrayList, or the cast throws.
        val cacheStack: MutableList<Component> = mutableListOf()
        if (pageApp.components != null) {
            for (i in (pageApp.components!!.size - 1) downTo 0) {
                val component: Component = pageApp.components!![i]
                if (cacheStack.isNotEmpty() && component.id == cacheStack[0].parentId) {
                    component.childComponent.addAll(cacheStack)
                    cacheStack.clear()
                }
                if (component.parentId != null) {
                    cacheStack.add(0, component)
                    (pageApp.components as ArrayList<Component>).removeAt(i)
                }
            }
        }
    }

    fun submitPageApp(pageApp: PageAppDTO) {
        pageAppLiveData.value = pageApp
        //处理子父组件
        groupChildComponents(pageApp)

        // A page equal to the last one skips parsing, though grouping and pageAppLiveData have
        // already run for it.
        if (pageApp == this.pageApp) return
        this.pageApp = pageApp
        val formatData = dataParseManager.formatData(pageApp)
        // A non-null web link wins and leaves the component list unchanged; otherwise the
        // component list must be non-null.
        if (formatData.second != null) {
            webUrlLiveData.value = formatData.second!!
        } else {
            // 加入组件
            componentsLiveData.value = formatData.first!!
        }
    }
}
