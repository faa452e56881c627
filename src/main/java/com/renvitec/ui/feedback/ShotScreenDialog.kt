/*
 * A full-screen transparent dialog previews a screenshot over the current activity. Tapping its
 * add button opens the feedback activity with the image path, the activity's simple class name and
 * the URL from the manager's monitor. It reads the image loader and monitor from the ScreenShotMgr
 * singleton, so that manager's init must have run before show or a tap.
 */
package com.renvitec.ui.feedback

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.renvitec.ui.R

class ShotScreenDialog(top: Activity, clazz: Class<out ShotQaActivity>?): Dialog(top, R.style.honghuTransNoDimDialog),View.OnClickListener {
    /**
     * Milliseconds after an image is shown before the dialog closes itself.
     */
    val DIALOG_AUTO_DISMISS_TIME = 5000L

    var ivShotPic: ImageView
    var tvAddQA: TextView
    var mTop = top
    var mClazz = clazz
    var shotPath:String? = null //截图的图片地址

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_shot_feed, null)
        // The root also gets this listener, but onClick acts only on taps of tvAddQA.
        view.setOnClickListener(this)
        ivShotPic = view.findViewById(R.id.ivShotPic)
        tvAddQA = view.findViewById(R.id.tvAddQA)
        tvAddQA.setOnClickListener(this)
        setContentView(view)

        setCanceledOnTouchOutside(true)
        setCancelable(true)
        val dialogWindow: Window? = window
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var lp = dialogWindow?.attributes
        val dm: DisplayMetrics = context.resources.displayMetrics
        // Sizes the window to the whole display in pixels, e.g. 1080 by 2340, so the transparent
        // background covers the full screen.
        lp?.width = dm.widthPixels
        lp?.height = dm.heightPixels
        dialogWindow?.attributes = lp
    }
    override fun onClick(v: View) {
        if (v.id == R.id.tvAddQA){
            val intent = Intent().apply {
                putExtra("shotPath",shotPath)
                putExtra("nativeUrl",mTop.javaClass.simpleName)
                putExtra("h5Url",ScreenShotMgr.getInstance()?.topWebActivityMonitor?.url(mTop))
            }
            // Without a target class the intent carries only its extras.
            if (mClazz != null){
                intent.setClass(mTop,mClazz!!)
            }
            mTop.startActivity(intent)
            dismiss()
        }
    }

    fun show(imgPath:String?) {
        shotPath = imgPath
        // Showing a dialog over a destroyed or finishing activity would fail, so it returns
        // without showing.
        if (mTop.isDestroyed || mTop.isFinishing){
            return
        }
        super.show()
        // With no path the dialog stays up with no picture and no auto-dismiss timer.
        if (TextUtils.isEmpty(imgPath)) {
            return
        }
        ScreenShotMgr.getInstance()?.imageLoaderEngine?.load(mTop,ivShotPic,imgPath)
        val dialog = this
        // Handler() binds to the calling thread's looper, which is the main thread when called
        // from ScreenShotMgr.
        Handler().postDelayed({
            dialog.dismiss()
        }, DIALOG_AUTO_DISMISS_TIME)
    }
}
