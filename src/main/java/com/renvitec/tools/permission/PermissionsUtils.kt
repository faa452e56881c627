/*
 * Provides a one-call permission request for activities and fragments that runs on the main thread
 * in a new coroutine. The activity version builds an InlinePermissionResult, registers success,
 * denial and failure callbacks on it, and then starts the request. The fragment version forwards
 * everything to its host activity.
 */
package com.renvitec.tools.permission

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun FragmentActivity.requestPermissionsByEasy(
    vararg permissions: String,
    title: String = "权限请求",
    rationale: String? = null,
    alwaysShowWarnDialog: Boolean = false,
    actionOnDined: ((Array<out String>) -> Boolean)? = null,
    actionSuccess: () -> Unit
) {
    // Each call creates its own scope, so the launched job is not bound to the activity's
    // lifecycle.
    CoroutineScope(Dispatchers.Main).launch {
        try {
            suspendCoroutine<Unit> {
                InlinePermissionResult(this@requestPermissionsByEasy).onSuccess {
                    actionSuccess.invoke()
                }.onDenied {
                    // The denial callback's Boolean comes from actionOnDined, or is false when
                    // none was passed.
                    actionOnDined?.invoke(it) ?: false
                }.onFail {
                    // A failure is raised as InlineRequestPermissionException inside the
                    // coroutine, and the empty catch below absorbs it, so the caller gets no
                    // callback for it.
                    it.resumeWithException(InlineRequestPermissionException())
                }.requestPermissions(*permissions, title = title, rationale = rationale, alwaysShowWarnDialog = alwaysShowWarnDialog)
            }
        } catch (e: Exception) {

        }
    }
}

fun Fragment.requestPermissionsByEasy(
    vararg permissions: String,
    title: String = "权限请求",
    rationale: String? = null,
    alwaysShowWarnDialog: Boolean = false,
    actionOnDined: ((Array<out String>) -> Boolean)? = null,
    actionSuccess: () -> Unit
) {
    // When the fragment has no host activity, the ?. call skips the request and no callback runs.
    this.activity?.requestPermissionsByEasy(*permissions, title = title, rationale = rationale, alwaysShowWarnDialog = alwaysShowWarnDialog, actionOnDined = actionOnDined, actionSuccess = actionSuccess)
}
