/*
 * Base activity that feeds touch, pause and resume events to Bugtags and to Umeng's MobclickAgent.
 * It also lets subclasses make back send the user to the home screen. Subclasses must supply
 * umengActivityName. An empty name skips page start and end tracking, but session onResume and
 * onPause are still reported.
 */
package com.renvitec.frame.activity

import android.content.Intent
import android.text.TextUtils
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import com.bugtags.library.Bugtags
import com.umeng.analytics.MobclickAgent

abstract class BaseActivity : AppCompatActivity() {
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // An IndexOutOfBoundsException from Bugtags is swallowed so the touch still reaches the
        // normal dispatch below.
        try {
            Bugtags.onDispatchTouchEvent(this, event)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onBackPressed() {
        // When true, back launches the launcher's home intent instead of finishing, so this
        // activity stays in the task.
        if (isBackToHome) {
            val homeIntent = Intent(Intent.ACTION_MAIN)
            homeIntent.addCategory(Intent.CATEGORY_HOME)
            startActivity(homeIntent)
        } else {
            try {
                // A NullPointerException thrown by the default back handling is caught and only
                // printed, so back can silently do nothing.
                super.onBackPressed()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val activityId = umengActivityName
        if (!TextUtils.isEmpty(activityId)) {
            // Pairs with onPageStart in onResume; both use the same name, read from the property
            // each time.
            MobclickAgent.onPageEnd(activityId)
        }
        MobclickAgent.onPause(this)
        Bugtags.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        val activityId = umengActivityName
        if (!TextUtils.isEmpty(activityId)) {
            MobclickAgent.onPageStart(activityId)
        }
        MobclickAgent.onResume(this)
        Bugtags.onResume(this)
    }
    /**
     * Used as the page name for tracking; an empty value disables page start and end calls.
     */
    protected abstract val umengActivityName: String

    /**
     * Defaults to false, giving normal back behaviour unless a subclass overrides it.
     */
    protected open val isBackToHome: Boolean
        protected get() = false
}
