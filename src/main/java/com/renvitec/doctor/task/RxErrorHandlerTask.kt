/*
 * Installs one global RxJava error handler when the launch task runs. Errors that RxJava cannot
 * deliver to a subscriber reach handleUndeliverable, which unwraps UndeliverableException and then
 * either drops the error, forwards it to the current thread's uncaught-exception handler, or only
 * logs it. Nothing is stored between calls.
 */
package com.renvitec.doctor.task

import android.util.Log
import com.renvitec.frame.launchstarter.callback.LaunchTask
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.net.SocketException

/**
 * 配置全局 RxJava 错误处理器，处理无法送达的异常（undeliverable exception）。
 *
 * UndeliverableException 会先解包为其 cause，再按类型分发：
 * <ul>
 *   <li>IOException / SocketException -- 忽略</li>
 *   <li>InterruptedException -- 忽略</li>
 *   <li>NullPointerException / IllegalArgumentException -- 转交当前线程的
 *       UncaughtExceptionHandler</li>
 *   <li>IllegalStateException -- 同上</li>
 *   <li>其他 -- 打印日志</li>
 * </ul>
 */
class RxErrorHandlerTask : LaunchTask() {
    override fun run() {
        // Replaces RxJavaPlugins' global handler, so from here on undeliverable errors go through
        // handleUndeliverable instead of RxJava's default reporting.
        RxJavaPlugins.setErrorHandler { e -> handleUndeliverable(e) }
    }

    companion object {
        /**
         * 处理未被下游接收的异常（undeliverable exception）。
         *
         * @param e 无法送达的异常，可能是 UndeliverableException 包装
         */
        private fun handleUndeliverable(e: Throwable) {
            var err = e
            if (err is UndeliverableException) {
                // Unwrapping lets the type checks below see the real error, for example an
                // IOException wrapped by RxJava.
                err = err.cause!!
            }
            // Network and I/O errors arriving after a stream has ended are dropped without
            // logging.
            if (err is IOException || err is SocketException) {
                return
            }
            if (err is InterruptedException) {
                return
            }
            // Handing the error to the thread's uncaught-exception handler treats it like an
            // uncaught throw on the thread where RxJava reported it.
            if ((err is NullPointerException) || (err is IllegalArgumentException)) {
                Thread.currentThread().getUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), err)
                return
            }
            if (err is IllegalStateException) {
                Thread.currentThread().getUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), err)
                return
            }

            // Any remaining type is only logged at info level under the tag BaseApplication.
            Log.i("BaseApplication", "Undeliverable exception received, not sure what to do")
        }
    }
}
