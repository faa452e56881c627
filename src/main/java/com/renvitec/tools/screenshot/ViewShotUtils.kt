/*
 * Produces Bitmaps by drawing a View, a ScrollView's full content or a WebView picture onto a
 * Canvas over a new ARGB_8888 bitmap, or by cropping the window's drawing cache; one method writes
 * a file through the screencap shell command instead. Instances come from the companion's
 * Factory.create, and no state is kept between calls.
 */
package com.renvitec.tools.screenshot

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import android.widget.ScrollView

/**
 * <p>
 * Description: 截长图工具 <br>
 */
class ViewShotUtils {
    companion object :Factory<ViewShotUtils>{
        override fun create(): ViewShotUtils {
           return ViewShotUtils()
        }
    }

    //截取指定View的Bitmap对象
    fun shotView(view:View):Bitmap?{
        var bitmap=Bitmap.createBitmap(view.width,view.height, Bitmap.Config.ARGB_8888)
        var canvas= Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }
    //截取整个窗口的Bitmap对象,不包含状态栏
    fun shotWinWithoutStatuBar(activity: Activity):Bitmap?{
        val mView=activity.window.decorView
        mView.isDrawingCacheEnabled=true
        mView.buildDrawingCache()
        val frame = Rect()
        // frame.top is the offset of the visible window area; with frame.top at 72 and a
        // 2400-pixel cache, the result is 2328 pixels tall.
        mView.getWindowVisibleDisplayFrame(frame)
        val cache = mView.drawingCache
        // Copies the drawing cache below the status bar, then leaves caching enabled on the decor view.
        var  bitmap = Bitmap.createBitmap(cache, 0, frame.top, cache.width, cache.height - frame.top)
        return bitmap
    }
    //截取整个屏幕，包含状态栏
    fun shotWinIncludeStatuBar(path:String){
        try {
            var runtime = Runtime.getRuntime()
            // exec only starts the process and does not wait for it, so the file at path may not
            // exist yet when this returns; errors are only printed.
            runtime.exec("screencap -p $path")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    //截取ScrollView的Bitmap对象
    fun shotScrollView(scrollView: ScrollView):Bitmap?{
        var height=0
        // The height is the sum of the children's heights, e.g. 800 and 1200 give 2000, so content
        // beyond the visible area is drawn too.
        for (i in 0 until scrollView.childCount){
            height+=scrollView.getChildAt(i).height
        }
       var bitmap= Bitmap.createBitmap(scrollView.width,height, Bitmap.Config.ARGB_8888)
        var canvas= Canvas(bitmap)
        scrollView.draw(canvas)
        return bitmap
    }

    //截取WebView的Bitmap对象
    fun shotWebView(webView: WebView):Bitmap?{
       var picPicture= webView.capturePicture()
      var bitmap= Bitmap.createBitmap(picPicture.width,picPicture.height, Bitmap.Config.ARGB_8888)
      var canvas=Canvas(bitmap)
        picPicture.draw(canvas)
        return bitmap
    }

    interface Factory<T> {
        fun create(): T
    }
}
