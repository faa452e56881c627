package com.renvitec.doctor.third.wmim

import android.app.Activity
import android.os.AsyncTask
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import backend.BaseRoutes
import com.ixsavan.wemay.lib.wmim_kit.conversation.ConversationManager
import com.ixsavan.wemay.lib.wmim_kit.input.WMEditText
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.mvvm.v.start.LaunchActivity
import com.renvitec.doctor.task.startup.PictureSelectInitTask
import com.renvitec.doctor.task.startup.WmImInitTask
import com.renvitec.doctor.utils.AppUtils
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.doctor.views.start.LoginActivity
import com.renvitec.doctor.views.wemay.MessageTabFragment
import com.renvitec.ui.bottomnavigation.BottomBarLayout
import com.renvitec.ui.widget.WMPasswordEditContainer
import com.tencent.imsdk.v2.V2TIMManager

/**
 * The IM as a doctor meets it: the app's own start (consent, login 13800000001 / 123456, home),
 * after which the app sets the IM SDK up and logs the doctor in with the server's user signature.
 */
object ImTestSupport {
    private val s = StartSupport
    /**
     * Looked up on every access. The !! fails fast if the backend has no account for this phone.
     */
    val doctor: BaseRoutes.Account get() = BaseRoutes.accounts().byPhone("13800000001")!!

    /** Runs the start to the home shell and waits until the app has logged the doctor into IM. */
    fun startSignedIn(): HomeActivity {
        // The app is pointed at the test backend before anything in the start talks to a server.
        s.pointAppAtBackend()
        // a new process: no click remembered from an earlier test (AppUtils.isClickIntervalPassed)
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(null, 0L)
        // nor the IM login and listeners that earlier tests' app starts left in the SDK, the
        // conversation lists their screens left registered, and the list refreshes they queued on
        // AsyncTask's serial executor
        val im = V2TIMManager.getInstance().apply { logout(null) }
        // These listener lists are cleared through reflection, since earlier starts' listeners
        // would otherwise still fire on this test's IM events.
        for (f in listOf("sdkListeners", "msgListeners", "conversationListeners"))
            (V2TIMManager::class.java.getDeclaredField(f).apply { isAccessible = true }.get(im) as MutableList<*>).clear()
        (ConversationManager::class.java.getDeclaredField("dataManagers").apply { isAccessible = true }
            .get(ConversationManager.getInstance()) as MutableList<*>).clear()
        val serial = AsyncTask.SERIAL_EXECUTOR
        // Cleared while holding the executor's lock, the same one its own enqueue and dequeue
        // hold, so no task is taken mid-clear.
        synchronized(serial) { (serial.javaClass.getDeclaredField("mTasks").apply { isAccessible = true }.get(serial) as MutableCollection<*>).clear() }
        val launch = s.launch(LaunchActivity::class.java)
        s.await("consent") { s.latestDialog() != null }
        s.clickText(s.latestDialog()!!.window!!.decorView, "同意")
        val login = s.followStarted(launch, LoginActivity::class.java)
        // The test switches to password login first; the phone and password fields below belong to
        // that form.
        login.findViewById<View>(R.id.textViewChangeLoginMethod).performClick()
        login.findViewById<EditText>(R.id.editTextPhone).setText("13800000001")
        login.findViewById<WMPasswordEditContainer>(R.id.password_edit_container).passwordEditView.setText("123456")
        // Login needs the agreement box ticked.
        login.findViewById<CheckBox>(R.id.textViewSelect).isChecked = true
        login.findViewById<View>(R.id.textViewLogin).performClick()
        val home = s.followStarted(login, HomeActivity::class.java)
        // The home screen opening does not mean IM is logged in, so the test waits for the SDK's
        // own login user.
        s.await("IM login") { V2TIMManager.getInstance().loginUser == doctor.id }
        return home
    }

    /**
     * For a screen opened straight after ViewsTestSupport.signIn: the start's own IM tasks, then the
     * login home makes (the SDKAppID from the server's user-signature answer).
     */
    fun loginIm(accountId: String) {
        // The start's init tasks must run before the login, as they set up the SDK and picture
        // picker that the chat screens use.
        WmImInitTask().run()
        PictureSelectInitTask().run()
        WmImSDK.loginIm()
        s.await("IM login") { V2TIMManager.getInstance().loginUser == accountId }
    }

    /** Taps the bottom bar's 消息 tab; returns the tab once its list shows text. */
    fun openMessages(home: HomeActivity, expect: String): MessageTabFragment {
        home.findViewById<BottomBarLayout>(R.id.bottom_bar_layout).getItems().first { it.title == "消息" }.performClick()
        s.await("message list") { expect in s.visibleTexts(home.window.decorView) }
        return home.supportFragmentManager.fragments.filterIsInstance<MessageTabFragment>().first()
    }

    /**
     * A depth-first search returning the first shown TextView whose text matches exactly, or null.
     */
    fun find(root: View, text: String): View? {
        if (root is TextView && root.text?.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Types into the open chat's input and presses its send button, both shown as a doctor sees them: a chat shows
     * its input once the server's answer on its consult's status came.
     */
    fun send(chat: Activity, text: String) {
        // A depth-first search for the first WMEditText in the window.
        fun input(v: View): WMEditText? =
            v as? WMEditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { input(g.getChildAt(it)) } }
        // The text is set at once, but the send waits until the input is shown and laid out, as
        // described above.
        val field = input(chat.window.decorView)!!.apply { setText(text) }
        val send = chat.findViewById<View>(R.id.send_btn)
        StartSupport.await("the chat's input") { field.isShown && field.width > 0 && send.isShown }
        send.performClick()
    }
}
