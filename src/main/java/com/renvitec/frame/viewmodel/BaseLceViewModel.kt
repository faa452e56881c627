/*
 * Turns LceView calls into five LiveData streams and forwards JobTracker calls to a private
 * JobManager. Each show method clears the other states before setting its own, so after any call
 * at most one of loading, full error, inline error or empty is non-null. The views read the
 * streams through the getters. Clearing the view model cancels the JobManager's scope.
 */
package com.renvitec.frame.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.renvitec.frame.lce.LceEmpty
import com.renvitec.frame.lce.LceError
import com.renvitec.frame.lce.LceLoading
import com.renvitec.frame.lce.LceView
import com.renvitec.frame.utils.setValueSafely
import com.renvitec.net.job.JobManager
import com.renvitec.net.job.JobTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * 基础ViewModel
 * 默认实现应用级别Loading\Error\Empty的内容处理
 * @see com.renvitec.frame.lce.LceView
 * @see JobTracker
 */
abstract class BaseLceViewModel(application: Application) : AndroidViewModel(application),
    LceView, JobTracker {

    private val requestManager = JobManager()

    private val inlineErrorState = MutableLiveData<LceError?>()
    private val loadingState = MutableLiveData<LceLoading?>()
    private val visibleState = MutableLiveData<Boolean?>()
    private val fullErrorState = MutableLiveData<LceError?>()
    private val emptyState = MutableLiveData<LceEmpty?>()

    /**
     * This is the only method that writes visibleState, and it only ever sets it to true; the
     * other show methods leave it as it was.
     */
    override fun showContent() {
        loadingState.setValueSafely(null)
        fullErrorState.setValueSafely(null)
        inlineErrorState.setValueSafely(null)
        emptyState.setValueSafely(null)
        visibleState.setValueSafely(true)
    }

    override fun showError(lceError: LceError) {
        loadingState.setValueSafely(null)
        inlineErrorState.setValueSafely(null)
        emptyState.setValueSafely(null)
        fullErrorState.setValueSafely(lceError)
    }

    override fun showEmpty(lceEmpty: LceEmpty) {
        loadingState.setValueSafely(null)
        fullErrorState.setValueSafely(null)
        inlineErrorState.setValueSafely(null)
        emptyState.setValueSafely(lceEmpty)
    }

    override fun showInlineError(lceError: LceError) {
        loadingState.setValueSafely(null)
        fullErrorState.setValueSafely(null)
        emptyState.setValueSafely(null)
        inlineErrorState.setValueSafely(lceError)
    }

    /**
     * Loading is written last, after the error and empty states are cleared; each show method
     * follows the same clear-then-set order.
     */
    override fun showLoading(lceLoading: LceLoading) {
        fullErrorState.setValueSafely(null)
        inlineErrorState.setValueSafely(null)
        emptyState.setValueSafely(null)
        loadingState.setValueSafely(lceLoading)
    }

    /**
     * 取消所有请求
     */
    fun cancelRequests() {
        cancelAll()
    }

    /**
     * The getters return the mutable LiveData itself, so callers can also write to these states.
     */
    fun getEmptyState(): MutableLiveData<LceEmpty?> {
        return emptyState
    }

    fun getFullErrorState(): MutableLiveData<LceError?> {
        return fullErrorState
    }

    fun getLoadingState(): MutableLiveData<LceLoading?> {
        return loadingState
    }

    fun getInlineErrorState(): MutableLiveData<LceError?> {
        return inlineErrorState
    }

    fun getVisibleState(): MutableLiveData<Boolean?> {
        return visibleState
    }

    /**
     * On clearing, JobManager.cancelScope is called, whereas cancelRequests goes through cancelAll
     * instead.
     */
    override fun onCleared() {
        super.onCleared()
        cancelScope()
    }

    /**
     * The JobTracker members below forward unchanged to the single JobManager owned by this view
     * model.
     */
    override fun cancelByTag(tag: Any) {
        requestManager.cancelByTag(tag)
    }

    override fun addJob(job: Job, tag: Any?) {
        requestManager.addJob(job, tag)
    }

    override fun cancelScope() {
        requestManager.cancelScope()
    }

    override fun cancelAll() {
        requestManager.cancelAll()
    }

    override fun getScope(): CoroutineScope {
        return requestManager.getScope()
    }
}
