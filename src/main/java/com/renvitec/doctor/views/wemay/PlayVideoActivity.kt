/*
 * Plays one video URL, taken from the launching Intent, in a GSY player and closes itself when the
 * close button, back, end of playback or leaving full screen calls for it, depending on two flags.
 * start packs the URL and flags into an Intent, and onCreate reads them back through parseVideoUrl
 * before building PlayCallBack, which copies the flags. Each closing path releases all GSY videos.
 * When initWithFull is set, it also calls ScreenUtils.setScreenOrientation with 0 before
 * finishing. Pause and resume are passed on to GSYVideoManager.
 */
package com.renvitec.doctor.views.wemay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.R
import com.renvitec.doctor.utils.ScreenUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class PlayVideoActivity : BaseActivity(), View.OnClickListener {

    var closeButton: ImageView? = null
    var player: StandardGSYVideoPlayer? = null

    var autoClose = false
    var initWithFull = false

    /**
     * With a null Intent the flags keep false and "" is returned; otherwise the flags are stored
     * in the fields as a side effect.
     */
    private fun parseVideoUrl(data: Intent?): String {
        var videoUrl = ""
        data?.let {
            autoClose = it.getBooleanExtra("isAutoClose", false)
            videoUrl = it.getStringExtra("videoUrl")!!
            initWithFull = it.getBooleanExtra("isInitWithFull", false)
        }
        Log.d("PlayVideoActivity", videoUrl)
        return videoUrl
    }

    /**
     * Players are released after the default back handling has run.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        GSYVideoManager.releaseAllVideos()
        if (initWithFull) ScreenUtils.setScreenOrientation(this, 0)
    }

    override fun getUmengActivityName(): String {
        return "视频播放预览页"
    }

    /**
     * Only the close icon is handled; clicks from other ids do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivClose -> {
                GSYVideoManager.releaseAllVideos()
                if (initWithFull) ScreenUtils.setScreenOrientation(this, 0)
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    /**
     * Releasing here too stops playback when the activity ends by a path other than close, back or
     * the callbacks.
     */
    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gsy_player)
        closeButton = findViewById(R.id.ivClose)
        closeButton?.setOnClickListener(this)
        player = findViewById(R.id.gsyPlayer)
        // The parseVideoUrl call inside setUp is what fills autoClose and initWithFull, so it must
        // run before PlayCallBack is built from those fields below.
        player?.setUp(parseVideoUrl(intent),true,"")
        // 横屏返回按键隐藏
        player?.backButton?.visibility = View.GONE
        // 横屏点击跳转
        player?.fullscreenButton?.setOnClickListener {
            // The onPrepared callback triggers this same listener by a simulated click when
            // initWithFull is set.
            player?.startWindowFullscreen(this, false, true)
        }
        // 播放结束监听
        player?.setVideoAllCallBack(PlayCallBack(this, autoClose, initWithFull, player))
        // 横屏返回监听
        player?.setBackFromFullScreenListener {
            // Leaving full screen closes the activity only in initWithFull mode; otherwise the
            // player simply goes back to its inline view.
            if (initWithFull) {
                GSYVideoManager.releaseAllVideos()
                ScreenUtils.setScreenOrientation(this, 0)
                finish()
            }
        }
        // Playback starts only after all listeners are attached, so onPrepared and onAutoComplete
        // reach PlayCallBack.
        player?.startPlayLogic()
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, videoUrl: String, isAutoClose: Boolean?, isInitWithFull: Boolean?) {
            // The flags are put as nullable Booleans; parseVideoUrl reads them with a false
            // default.
            val data = Intent()
            data.putExtra("videoUrl", videoUrl)
            data.putExtra("isAutoClose", isAutoClose)
            data.putExtra("isInitWithFull", isInitWithFull)
            data.setClass(activity, PlayVideoActivity::class.java)
            activity.startActivity(data)
        }
    }

    /**
     * Holds copies of the flags taken at construction, so later changes to the activity's fields
     * do not reach it.
     */
    class PlayCallBack(
        activity: PlayVideoActivity,
        isAutoClose: Boolean,
        initFull: Boolean,
        playerView: StandardGSYVideoPlayer?
    ) : GSYSampleCallBack() {
        var isAutoClose = isAutoClose
        var activity: PlayVideoActivity? = activity
        var initFull = initFull
        var playerView: StandardGSYVideoPlayer? = playerView

        override fun onAutoComplete(url: String?, vararg objects: Any?) {
            if (isAutoClose) {
                GSYVideoManager.releaseAllVideos()
                if (initFull) activity?.let { ScreenUtils.setScreenOrientation(it, 0) }
                activity?.finish()
            }
        }

        /*
         * 在这个地方进行全屏
         */
        override fun onPrepared(url: String?, vararg objects: Any?) {
            if(initFull) {
                // After a 500 ms delay on the main looper, full screen is entered by clicking the
                // fullscreen button, which runs startWindowFullscreen from onCreate.
                Handler(Looper.getMainLooper()).postDelayed({
                    playerView?.fullscreenButton?.performClick()
                }, 500)
            }
        }
    }
}
