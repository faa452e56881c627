package com.renvitec.doctor.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.Utils
import com.renvitec.doctor.framework.BaseApplication

/**
 * A screen with no content that carries out one action and closes: "action_logout" (the session
 * ran out, from the 407/40400 handlers), "action_show_update_dialog" (a link this version can't
 * open) and "action_nothing" (a link with nothing to open).
 */
class EmptyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or unknown action, ACTION_NOTHING included, just closes the screen.
        when (intent.getStringExtra(KEY_ACTION)) {
            ACTION_LOGOUT -> {
                // logout finishes every screen but the login page, this one included
                BaseApplication.logout(ACTION_LOGOUT, intent.getStringExtra(KEY_URL))
                finish()
            }
            // Both the button and a cancel close the screen, so the dialog never leaves an empty
            // page behind.
            ACTION_SHOW_UPDATE_DIALOG -> AlertDialog.Builder(this)
                .setMessage("请升级到最新版本，为您提供更优质的服务！")
                .setPositiveButton("知道了") { _, _ -> finish() }
                .setOnCancelListener { finish() }
                .show()
            else -> finish()
        }
    }

    companion object {
        private const val KEY_ACTION = "action"
        private const val KEY_URL = "url"
        const val ACTION_LOGOUT = "action_logout"
        const val ACTION_NOTHING = "action_nothing"
        const val ACTION_SHOW_UPDATE_DIALOG = "action_show_update_dialog"

        @JvmStatic
        fun createIntent(context: Context?, action: String): Intent {
            // With no context the application's context is used.
            val ctx = context ?: Utils.getApp()
            val intent = Intent(ctx, EmptyActivity::class.java).putExtra(KEY_ACTION, action)
            // A context that is not an Activity has no task to start into, and Android refuses the
            // start without NEW_TASK.
            if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        @JvmStatic
        fun start(activity: Context?, action: String) {
            val intent = createIntent(activity, action)
            (activity ?: Utils.getApp()).startActivity(intent)
        }
    }
}
