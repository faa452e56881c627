/*
 * A suspend block that suspends for 100 ms and then prints a single line.
 */
package com.renvitec.doctor.mvvm.view.setting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class HonghuDevActivityJobDemoJobClosure : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 等待100毫秒
        delay(100)
        println("jobDemo(),qingshan 666")
    }
}
