/*
 * Launches 1000 child coroutines in the given scope, each waiting 3 seconds before logging; invoke
 * returns right after launching them.
 */
package com.renvitec.doctor.mvvm.view.setting

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class HonghuDevActivityManyCoroutineClosure : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repeat(1000) {
            // Children of scope, so cancelling it cancels all pending ones.
            scope.launch {
                delay(3000L)
                Log.d("qingshan_log", "6")
            }
        }
    }
}
