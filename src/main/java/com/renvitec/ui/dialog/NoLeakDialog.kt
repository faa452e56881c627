/*
 * Dialog that routes cancel and dismiss callbacks through its own Handler, which holds the dialog
 * and the listeners only by weak reference. Setting a listener stores it strongly on the dialog,
 * gives the handler a weak copy and registers a message aimed at the handler, which the platform
 * Dialog sends on cancel or dismiss. handleMessage then looks the listener up and calls it.
 */
package com.renvitec.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.OnCancelListener
import android.content.DialogInterface.OnDismissListener
import android.os.Handler
import android.os.Message

import java.lang.ref.WeakReference

class NoLeakDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    private val listenerHandler: ListenersHandler = ListenersHandler(this)

    // Held here so a listener lives as long as the dialog, while the handler keeps only weak ones.
    private var cancelListener: OnCancelListener? = null
    private var dismissListener: OnDismissListener? = null

    /**
     * The no-argument Handler constructor binds to the Looper of the thread creating the dialog,
     * so callbacks run on that thread.
     */
    private class ListenersHandler(dialog: Dialog) : Handler() {

        private val dialog: WeakReference<DialogInterface> = WeakReference(dialog)
        private var onCancelListener: WeakReference<OnCancelListener>? = null
        private var onDismissListener: WeakReference<OnDismissListener>? = null

        override fun handleMessage(message: Message) {
            when (message.what) {
                // If the listener has been collected, get() returns null and nothing runs; if only
                // the dialog has been collected, the listener receives null.
                DISMISS -> onDismissListener?.get()?.onDismiss(dialog.get())
                CANCEL -> onCancelListener?.get()?.onCancel(dialog.get())
                else -> {}
            }
        }

        fun setOnCancelListener(listener: OnCancelListener?) {
            if (listener == null) {
                onCancelListener = null
            } else {
                // Only a weak reference is stored here; the dialog itself keeps the listener
                // strongly, so it lives as long as the dialog.
                onCancelListener = WeakReference(listener)
            }
        }

        fun setOnDismissListener(listener: OnDismissListener?) {
            if (listener == null) {
                onDismissListener = null
            } else {
                onDismissListener = WeakReference(listener)
            }
        }
    }

    companion object {
        /**
         * Message codes telling the two callbacks apart; any other what value is ignored.
         */
        private const val DISMISS = 0x57
        private const val CANCEL = 0x58
    }

    override fun setOnCancelListener(listener: OnCancelListener?) {
        cancelListener = listener
        if (listener == null) {
            listenerHandler.setOnCancelListener(null)
            // Null clears both the weak copy and the message, so nothing is sent on cancel.
            setCancelMessage(null)
        } else {
            val msg = Message.obtain(listenerHandler, CANCEL)
            listenerHandler.setOnCancelListener(listener)
            setCancelMessage(msg)
        }
    }

    override fun setOnDismissListener(listener: OnDismissListener?) {
        dismissListener = listener
        if (listener == null) {
            listenerHandler.setOnDismissListener(null)
            setDismissMessage(null)
        } else {
            listenerHandler.setOnDismissListener(listener)
            val msg = Message.obtain(listenerHandler, DISMISS)
            setDismissMessage(msg)
        }
    }
}
