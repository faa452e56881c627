/*
 * Adds boolean shortcuts over BaseLceViewModel: true shows loading, and false calls showContent,
 * which clears every state and marks the content visible.
 */
package com.renvitec.frame.viewmodel

import android.app.Application
import com.renvitec.frame.lce.LceLoading
import com.renvitec.frame.lce.LceView

abstract class LoadingViewModel(application: Application) : BaseLceViewModel(application), LceView {
    /**
     * 控制页面主加载loading
     */
    fun showLoading(loading:Boolean){
        if (loading)
            super.showLoading(LceLoading(true))
        else
            super.showContent()
    }
    /**
     * 控制页面主加载loading
     */
    fun showLoadingState(loading:Boolean, showLoadingUI:Boolean? = true){
        // Unlike showLoading, the caller chooses the showLoading value passed to LceLoading, which
        // defaults to true.
        if (loading)
            super.showLoading(LceLoading(showLoading = showLoadingUI))
        else
            super.showContent()
    }
}
