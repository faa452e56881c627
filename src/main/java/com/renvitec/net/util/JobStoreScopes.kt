/*
 * Chooses the coroutine scope a request runs in, after filling in the request's store name in
 * lce.moreParams if it is not set yet. A ViewModel gets its viewModelScope, so its jobs end when
 * the ViewModel is cleared; any other tracker supplies its own scope through getScope().
 */
package com.renvitec.net.util

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvitec.net.annotation.ApiName
import com.renvitec.net.base.LceState
import com.renvitec.net.job.JobManager
import com.renvitec.net.job.JobTracker
import kotlinx.coroutines.CoroutineScope

/**
 * Name priority: a name already set is kept, then the ApiName annotation, then a JobManager's
 * non-empty domain, and finally the tracker class's simple name.
 */
private fun bindJobName(jobStore: JobTracker, lce: LceState){
    //如果用户已经指定了子任务的名称，说明用户不需要指定额外的名字了
    if(lce.moreParams.netStoreName != null) return
    //获取当前类的注解
    when(val annotation = jobStore::class.java.getAnnotation(ApiName::class.java)){
        null ->{
            jobStore.also {job ->
                if(job is JobManager && !TextUtils.isEmpty(job.domain)){
                    lce.moreParams.netStoreName = job.domain
                }else{
                    lce.moreParams.netStoreName = job::class.java.simpleName
                }
            }
        }
        else -> {
            lce.moreParams.netStoreName = annotation.name
        }
    }
}
fun createJobScope(jobStore: JobTracker, lce: LceState):CoroutineScope {
    bindJobName(jobStore,lce)
    return if(jobStore is ViewModel) {
        jobStore.viewModelScope
    } else {
        jobStore.getScope()
    }
}

object JobStoreScopes {
    /**
     * The fully qualified call reaches the top-level function instead of calling this member
     * again.
     */
    fun createJobScope(jobStore: JobTracker, lce: LceState): CoroutineScope = com.renvitec.net.util.createJobScope(jobStore, lce)
}
