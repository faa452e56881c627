/*
 * Starts two async children in the given scope. The first waits without end and the second throws
 * ArithmeticException at once. Under a non-supervisor job, that failure cancels the scope and the
 * first child, which runs its finally block.
 */
package com.renvitec.doctor.mvvm.view.setting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

internal class HonghuDevActivityFailedConcurrentSumClosure2 : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        val one = scope.async {
            try {
                delay(Long.MAX_VALUE) // Emulates very long computation
                42
            } finally {
                println("First child was cancelled")
            }
        }
        val two = scope.async<Int> {
            println("Second child throws an exception")
            throw ArithmeticException()
        }
        // The first child can only end through cancellation, so this line never returns a sum.
        return one.await() + two.await()
    }
}
