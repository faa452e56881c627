/*
 * Implements the image picker manager's hook interface. bindLayout records the conversation and
 * wires the buttons of the preview tool layout. onActivityCreate observes the activity's
 * FeedbackViewModel ossToken, and each non-null token is saved and passed to initUploadManager.
 * That method builds an OSS upload manager whose result callback stores the first uploaded URL as
 * the archive picture and posts a ConversationTarget on the EventBus. A non-empty pendingImageUrl
 * is queued as soon as initialization runs, and onActivityDestroy stops the manager and resets the
 * shared fields.
 */
package com.renvitec.doctor.third.wmim

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ixsavan.wemay.lib.wmim_kit.chat.widget.image.WMIMImagePickerManager
import com.renvitec.base.global.AppSessionManager
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.vm.entitys.OssEntity
import com.renvitec.doctor.mvvm.vm.feedback.FeedbackViewModel
import com.renvitec.doctor.third.oss.MediaUploadTaskService
import com.renvitec.doctor.third.oss.ObjectKeyCreator
import com.renvitec.doctor.third.oss.TaskResultCallback
import com.renvitec.doctor.widget.ConversationEvents.ConversationTarget
import com.renvitec.tools.upload.OssUploadManager
import com.renvitec.ui.utils.onAvoidFastClick
import io.rong.eventbus.EventBus
import java.lang.ref.WeakReference
import java.util.Calendar

class WmImSDKInitClosure9 : WMIMImagePickerManager.I {
    override fun bindLayout(
        layoutRootView: View?,
        targetId: String,
        conversationType: Int
    ) {
        // These are kept so that the upload callback in initUploadManager can post a
        // ConversationTarget for this same conversation.
        this.targetId = targetId
        this.conversationType = conversationType
        // The width changes only when the root already has layout params, and a null root skips
        // every button binding below.
        if (layoutRootView?.layoutParams != null) {
            layoutRootView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        layoutRootView?.findViewById<View>(R.id.imageViewPlugin)
            ?.onAvoidFastClick(l = WmImSDKInitBindLayoutClosure9x2(layoutRootView))
        layoutRootView?.findViewById<View>(R.id.textViewArchive)
            ?.onAvoidFastClick(l = WmImSDKInitBindLayoutClosure9x3(layoutRootView, this))
        layoutRootView?.findViewById<View>(R.id.textViewMultiArchive)
            ?.onAvoidFastClick(l = 
                WmImSDKInitBindLayoutClosure9x4(
                    layoutRootView,
                    targetId,
                    conversationType
                )
            )
        // This id comes from the com.telnerex.login R class rather than this module's R.
        layoutRootView?.findViewById<View>(com.telnerex.login.R.id.textViewCancel)
            ?.onAvoidFastClick(l = WmImSDKInitBindLayoutClosure9x5(layoutRootView))
    }

    internal var feedbackViewModel: FeedbackViewModel? = null

    /**
     *订阅viewModel
     */
    override fun onActivityCreate(activityWeakReference: WeakReference<FragmentActivity>?) {
        activityWeakReference?.get()?.apply {
            observeFeedbackViewModel(this)
        }
    }

    private fun observeFeedbackViewModel(lifecycleOwner: FragmentActivity) {
        // The ViewModel is fetched once, scoped to the first activity passed in, and reused on
        // later calls.
        if (feedbackViewModel == null) {
            feedbackViewModel =
                ViewModelProvider(lifecycleOwner).get(FeedbackViewModel::class.java)
        }
        feedbackViewModel!!.ossToken.observe(lifecycleOwner, Observer {
            // Null tokens are ignored, and each non-null token replaces ossEntity and runs
            // initUploadManager again.
            if (it != null) {
                ossEntity = it
                initUploadManager(it, lifecycleOwner)
            }
        })
    }


    /**
     * 初始化上传组件
     */
    internal fun initUploadManager(ossEntity: OssEntity, activity: FragmentActivity) {
        // An existing manager is stopped here and then kept, because the builder below runs only
        // while the field is null.
        ossUploadManager?.stopSelf()
        if (ossUploadManager == null) {
            // Calendar.MONTH is zero-based, hence the +1. For example, index 2 and day 5 give a
            // key folder ending in 3/5, with no zero padding.
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH] + 1
            val day = calendar[Calendar.DAY_OF_MONTH]
            ossUploadManager = OssUploadManager.newBuilder(activity)
                .ossAccessId(ossEntity.accessKeyId)
                .ossAccessKey(ossEntity.accessKeySecret)
                .token(ossEntity.securityToken)
                .ossEndPoint(ossEntity.ossEndPoint)
                .ossBucketNameValueCreator { ossEntity.bucketName }
                .taskExtraInfo(object : TaskResultCallback() {
                    override fun onResult(remoteUrl: java.util.ArrayList<String>?) {
                        // A null or empty result does nothing, and only the first URL is stored
                        // even when several come back.
                        if (remoteUrl?.isNotEmpty() == true) {
                            // 收集存档的历史
                            AppSessionManager.putExtra("archiveIMHistoryPicture", listOf(remoteUrl[0]))
                            EventBus.getDefault()
                                .post(ConversationTarget.obtain(targetId, conversationType, true))
                        }
                    }

                })
                .ossObjectKeyValueCreator(ObjectKeyCreator("doctor/im/history", "$year/$month/$day"))
                .enableNotification(false)
                .serviceClass(MediaUploadTaskService::class.java)
                .builder()
        }
        // The queued path is added as a single task and then reset to "", so the next token does
        // not upload it again.
        if (!pendingImageUrl.isNullOrEmpty()) {
            ossUploadManager?.appendTask(listOf(pendingImageUrl!!))
            pendingImageUrl = ""
        }
    }

    internal var ossUploadManager: OssUploadManager? = null
    internal var ossEntity: OssEntity? = null
    internal var pendingImageUrl: String? = null
    internal var targetId = ""
    internal var conversationType = 1

    /**
     * pendingImageUrl is always cleared, but the other fields are reset only when a manager
     * exists. If stopSelf throws, the exception is printed and the manager reference stays set.
     */
    override fun onActivityDestroy(activityWeakReference: WeakReference<FragmentActivity>?) {
        try {
            pendingImageUrl = ""
            if (ossUploadManager != null) {
                ossUploadManager!!.stopSelf()
                ossUploadManager = null
                ossEntity = null
                previewUrl = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPreviewUrlChange(url: String?) {
        // A null url is stored as an empty string.
        previewUrl = url.orEmpty()
    }

    override fun getCustomToolLayout(): Int {
        return R.layout.layout_im_picture_preview_tool_view
    }

    internal var previewUrl = ""
}
