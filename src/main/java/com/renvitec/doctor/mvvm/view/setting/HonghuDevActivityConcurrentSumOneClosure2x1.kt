/*
 * A suspend function object that ignores its scope argument and returns the result of the
 * activity's doSth1.
 */
package com.renvitec.doctor.mvvm.view.setting

import kotlinx.coroutines.CoroutineScope

internal class HonghuDevActivityConcurrentSumOneClosure2x1(
    private val activity: HonghuDevActivity
) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        return activity.doSth1()
    }
}
