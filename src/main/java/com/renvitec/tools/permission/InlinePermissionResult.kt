/*
 * Runs a runtime permission request through a chainable builder that hosts a
 * RequestPermissionFragment in the given activity. Callers register callbacks, then call
 * requestPermissions, which adds the fragment under a fixed tag or reuses one already there. The
 * fragment reports to one listener that reads the callback fields when it reports, so a callback
 * set after the request but before the result still fires.
 */
package com.renvitec.tools.permission

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.renvitec.tools.permission.callbacks.DeniedCallback
import com.renvitec.tools.permission.callbacks.FailCallback
import com.renvitec.tools.permission.callbacks.SuccessCallback
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class InlinePermissionResult(activity: FragmentActivity) {

    companion object {
        private const val TAG = "ACTIVITY_RESULT_FRAGMENT_WE"
    }

    /**
     * Held weakly so this helper does not keep a finished activity alive; requestPermissions
     * returns silently once it has been cleared.
     */
    private val mActivityReference: Reference<FragmentActivity> = WeakReference(activity)

    private var mSuccessCallbacks: SuccessCallback? = null
    private var mFailCallbacks: FailCallback? = null
    private var mDeniedCallback: DeniedCallback? = null

    fun onSuccess(callback: SuccessCallback): InlinePermissionResult {
        mSuccessCallbacks = callback
        return this
    }

    fun onFail(callback: FailCallback): InlinePermissionResult {
        mFailCallbacks = callback
        return this
    }

    fun onDenied(callback: DeniedCallback): InlinePermissionResult {
        mDeniedCallback = callback
        return this
    }

    fun requestPermissions(
        vararg permissions: String,
        title: String = "",
        rationale: String? = null,
        alwaysShowWarnDialog: Boolean = false
    ) {
        val activity = mActivityReference.get() ?: return
        if (activity.isFinishing) return
        // An existing fragment under TAG is only given the new listener; the permissions and texts
        // of this call are not passed to it.
        var fragment = activity.supportFragmentManager.findFragmentByTag(TAG)
        if (fragment is RequestPermissionFragment) {
            fragment.setListener(listener)
        } else {
            fragment = RequestPermissionFragment.newInstance(
                title,
                rationale,
                alwaysShowWarnDialog,
                *permissions
            )
            fragment.setListener(listener)
            // The add runs on the main thread; commitNowAllowingStateLoss executes it at once even
            // after the activity has saved its state.
            CoroutineScope(Dispatchers.Main).launch {
                activity.supportFragmentManager.beginTransaction()
                    .add(fragment as Fragment, TAG).commitNowAllowingStateLoss()

            }
        }
    }

    private val listener = object : RequestPermissionFragment.RequestPermissionsListener {
        override fun onRequestPermissions(hasPermissions: Boolean, permissions: Array<out String>) {
            if (hasPermissions) {
                mSuccessCallbacks?.onSuccess()
            } else {
                mFailCallbacks?.onFailed()
            }
        }

        override fun onRequestDenied(permissions: Array<out String>): Boolean {
            // With no denied callback registered this answers false.
            return mDeniedCallback?.onDined(permissions) ?: false
        }

    }
}
