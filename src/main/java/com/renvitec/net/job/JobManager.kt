/*
 * Tracks coroutine jobs with optional tags and owns a lazily created main-thread scope. Jobs and
 * scope are separate: cancelAll and cancelByTag touch only registered jobs, while cancelScope
 * cancels only the scope.
 */
package com.renvitec.net.job

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * 任务协程管理器
 */
class JobManager : JobTracker {
    private val jobs = CopyOnWriteArrayList<Pair<Job, Any?>>()
    private var scopeInstance: CoroutineScope? = null
    var domain: String? = null

    override fun getScope(): CoroutineScope {
        if (scopeInstance == null) {
            scopeInstance = MainScope()
        }
        return scopeInstance!!
    }

    override fun addJob(job: Job, tag: Any?) {
        jobs.add(job to tag)
    }

    /**
     * Matched jobs stay in the list after cancellation.
     */
    override fun cancelByTag(tag: Any) {
        jobs.forEach {
            if (it.second == tag && it.first.isActive) {
                it.first.cancel()
            }
        }
    }

    /**
     * The reference is kept, so getScope afterwards returns the cancelled scope.
     */
    override fun cancelScope() {
        scopeInstance?.cancel()
    }

    override fun cancelAll() {
        jobs.forEach {
            if (it.first.isActive) {
                it.first.cancel()
            }
        }
        jobs.clear()
    }
}
