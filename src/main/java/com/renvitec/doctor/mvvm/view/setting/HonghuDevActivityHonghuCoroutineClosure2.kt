/*
 * A suspend block taking a CoroutineScope that prints a line, suspends for 100 ms, then prints a
 * second line.
 */
package com.renvitec.doctor.mvvm.view.setting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class HonghuDevActivityHonghuCoroutineClosure2 : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        println("主线程即将被阻塞 500ms")
        // 模拟耗时操作，例如网络请求或数据库查询等
        delay(100)
        // Runs once the 100 ms delay resumes the coroutine; delay suspends without blocking the
        // thread.
        println("qingshan,666")
    }
}
