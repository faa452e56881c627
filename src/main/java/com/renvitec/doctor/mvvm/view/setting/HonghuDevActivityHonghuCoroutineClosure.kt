/*
 * Suspends for 100 milliseconds without blocking the thread, then prints a fixed message to
 * standard output. The scope argument is unused.
 */
package com.renvitec.doctor.mvvm.view.setting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class HonghuDevActivityHonghuCoroutineClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(100)
        println("line=71,honghuCoroutine(),World")

    }
}
