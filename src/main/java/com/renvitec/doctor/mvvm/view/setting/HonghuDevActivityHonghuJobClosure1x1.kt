/*
 * A suspend block holding a HonghuDevActivity; it suspends 200 ms, prints two lines, and only then
 * calls the activity's runJobDemo.
 */
package com.renvitec.doctor.mvvm.view.setting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class HonghuDevActivityHonghuJobClosure1x1(
    private val activity: HonghuDevActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(200)  // 协程的执行体，做一些事情
        println("honghuJob(),yiyuan")
        println("---****jobDemo() begin*****----")
        // Runs within this same coroutine.
        activity.runJobDemo()
    }
}
