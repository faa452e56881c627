/*
 * A suspend function object that ignores its scope argument and suspends on the activity's doSth1
 * for its result.
 */
package com.renvitec.doctor.mvvm.view.setting

import kotlinx.coroutines.CoroutineScope

internal class HonghuDevActivityDoStbAsyncTimeOneClosure1x1x1(
    private val activity: HonghuDevActivity
) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        return activity.doSth1()
    }
}
