/*
 * Shows one custom-layout toast at a time, with an optional icon chosen by an integer type. Every
 * public show method goes through showWithType into showWithIcon. showWithIcon either keeps the
 * current toast, when its view is still attached and the text is unchanged, or builds a fresh one
 * with createToast. createToast patches the platform Toast by reflection on some API levels and
 * then inflates the shared layout. The last toast and its text live in two object fields shared by
 * all calls.
 */
package com.renvitec.frame.toast

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import com.blankj.utilcode.util.Utils
import com.renvitec.frame.R
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

object ToastHelper {

    /**
     * The last toast shown and its text; showWithIcon compares against these to skip repeating an
     * identical message while it is still on screen.
     */
    private var currentToast: Toast? = null
    private var currentMessage: CharSequence? = null

    private fun createToast(context: Context, duration: Int): Toast {
        val toast = Toast(context)
        // On API 25 only, the toast's internal handler is replaced by a SafeHandler, so an
        // exception thrown while it dispatches a message is printed instead of propagating; a
        // reflection failure is printed and the toast is left unchanged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                val mTNField = Toast::class.java.getDeclaredField("mTN")
                mTNField.isAccessible = true
                val mTN = mTNField.get(toast)
                val mHandlerField = mTN.javaClass.getDeclaredField("mHandler")
                mHandlerField.isAccessible = true
                val mHandler = mHandlerField.get(mTN)
                mHandlerField.set(mTN, SafeHandler(mHandler as Handler))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // On API 28 and below, when notifications are disabled for the app, the toast's
        // notification service is swapped for a proxy; any reflection failure is printed and the
        // toast keeps its normal service.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            val notificationManager = NotificationManagerCompat.from(context)
            val areNotificationsEnabled = notificationManager.areNotificationsEnabled()
            if (!areNotificationsEnabled) {
                try {
                    val getServiceMethod = Toast::class.java.getDeclaredMethod("getService")
                    getServiceMethod.isAccessible = true
                    val iNotificationManagerObj = getServiceMethod.invoke(toast)
                    val iNotificationManagerCls =
                        Class.forName("android.app.INotificationManager")
                    val iNotificationManagerProxy = Proxy.newProxyInstance(
                        toast.javaClass.classLoader, arrayOf(iNotificationManagerCls),
                        InvocationHandler { proxy: Any?, method: Method, args: Array<Any?> ->
                            if ("enqueueToast" == method.name || "enqueueToastEx" == method.name) {
                                // Calls named enqueueToast or enqueueToastEx get their first
                                // argument replaced with "android" before forwarding; every call,
                                // changed or not, is passed on to the real service object.
                                args[0] = "android" //替换包名
                            }
                            return@InvocationHandler method.invoke(
                                iNotificationManagerObj,
                                *args
                            )
                        })
                    // sService is the Toast class's static service field, so the proxy set here
                    // also serves toasts created later.
                    val sServiceField = Toast::class.java.getDeclaredField("sService")
                    sServiceField.isAccessible = true
                    sServiceField.set(toast, iNotificationManagerProxy)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        toast.duration = duration
        // Every toast uses this one layout, which must contain the image and message views that
        // showWithIcon looks up with non-null assertions.
        toast.view = View.inflate(context, R.layout.frame_default_toast, null)
        return toast
    }

    private fun showWithIcon(msg: String?, duration: Int, iconType: Int) {
        // Null or empty text shows nothing and leaves the current toast and message untouched.
        if (TextUtils.isEmpty(msg)) {
            return
        }

        // Example: calling with "A" twice while the first toast's view is still attached returns
        // early on the second call. Calling with "B" instead cancels that toast and builds a new
        // one. Once the view has detached, any text builds a new toast.
        val toast = if (currentToast?.view == null) {
            createToast(Utils.getApp(), duration)
        } else if (ViewCompat.isAttachedToWindow(currentToast!!.view!!)) {
            if (msg == currentMessage) {
                return
            } else {
                currentToast!!.cancel()
                createToast(Utils.getApp(), duration)
            }
        } else {
            createToast(Utils.getApp(), duration)
        }

        currentToast = toast
        currentMessage = msg

        val image = currentToast!!.view!!.findViewById<ImageView>(R.id.image)!!
        val mTextView = currentToast!!.view!!.findViewById<TextView>(R.id.message)!!

        // iconType: 0 无图标，1 成功，2 警告，其他为失败
        when (iconType) {
            // Type 0 hides the icon; 1 picks the success image and 2 the unusual image; 3 and any
            // other value fall back to the fail image.
            0 -> if (image.visibility != View.GONE) {
                image.visibility = View.GONE
            }
            else -> {
                image.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
                image.setImageResource(
                    when (iconType) {
                        1 -> R.mipmap.ic_tips_success
                        2 -> R.mipmap.ic_tips_unusual
                        3 -> R.mipmap.ic_tips_fail
                        else -> R.mipmap.ic_tips_fail
                    }
                )
            }
        }
        mTextView.text = currentMessage
        currentToast!!.show()
    }

    fun showResId(resId: Int) {
        showWithType(Utils.getApp().getString(resId), 0)
    }

    fun showDefault(msg: String?) {
        showWithType(msg, 0)
    }

    fun showError(msg: String?) {
        showWithType(msg, 3)
    }

    fun showSuccess(msg: String?) {
        showWithType(msg, 1)
    }

    fun showWarning(msg: String?) {
        showWithType(msg, 2)
    }

    fun showWithType(msg: String?, iconType: Int) {
        showWithIcon(msg, Toast.LENGTH_SHORT, iconType)
    }

    /**
     * Wraps the toast's original handler: handleMessage forwards to it, and dispatchMessage
     * catches and prints any Exception. Built with the no-argument constructor, it binds to the
     * looper of the thread that created the toast.
     */
    private class SafeHandler(private val target: Handler?) : Handler() {
        override fun dispatchMessage(msg: Message) {
            try {
                super.dispatchMessage(msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun handleMessage(msg: Message) {
            target?.handleMessage(msg)
        }
    }
}
