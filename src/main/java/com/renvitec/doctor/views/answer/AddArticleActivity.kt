/*
 * Runs the screen for writing or editing a post: a title, a body, a category and a grid of
 * pictures, sent to the content-center question edit endpoint. On create it binds the views and
 * builds the drag grid. It registers a local broadcast receiver for upload events, reads the
 * questionId extra, then either loads that question's detail or restores a local draft, preferring
 * the draft when one exists. Submitting validates the inputs and uploads every picture whose
 * compressPath is not yet a URL through an OSS upload manager built from a fetched STS token.
 * onUploadSuccess swaps the local paths for the returned URLs and posts the assembled
 * QuestionDetailData. Drafts are JSON strings in preferences keyed by "draft" plus the question
 * id, and selectedMedia, mediaCache and questionData are shared by the picker, drag, delete and
 * upload callbacks.
 */
package com.renvitec.doctor.views.answer

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.dao.UserSession
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.StringUtils
import com.renvitec.base.util.XLog2
import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.ActivityStack
import com.renvitec.doctor.models.entity.ArticleImageBean
import com.renvitec.doctor.models.entity.doc_qa.QuestionDetailData
import com.renvitec.doctor.models.entity.doc_qa.SubmitRetData
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.mvvm.vm.entitys.OssEntity
import com.renvitec.doctor.third.oss.ArticleImgCallback
import com.renvitec.doctor.third.oss.ArticleImgTaskReceiver
import com.renvitec.doctor.third.oss.MediaUploadTaskService
import com.renvitec.doctor.third.oss.ObjectKeyCreator
import com.renvitec.doctor.utils.biz.MediaListMerger
import com.renvitec.doctor.utils.privacy.PrefsHelper
import com.renvitec.doctor.utils.PermissionRequest
import com.renvitec.doctor.views.answer.adpter.PicturesDragAdapter
import com.renvitec.doctor.widget.dialog.PhotoBrowser
import com.renvitec.doctor.widget.dialog.SureProLoadingDialog
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.picture_selector.PictureSelectHelper
import com.renvitec.tools.upload.OssUploadManager
import com.renvitec.tools.upload.boardcast.UploadTaskReceiver
import com.renvitec.tools.upload.oss.OssResult
import com.renvitec.ui.dialogs.LikeIOSDialog
import com.renvitec.ui.dividers.HorizontalDividerItemDecoration
import com.renvitec.ui.dividers.VerticalDividerItemDecoration
import com.renvitec.ui.edittext.CounterEditText
import com.renvitec.ui.recyclerview.AbsDragItemAdapter
import com.renvitec.ui.recyclerview.BindView2TouchHelperUtil
import com.renvitec.ui_library.utils.DensityUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashMap

/**
 * The activity is itself the picture adapter's action and drag listener, the toolbar listener and
 * the ArticleImgCallback handed to its upload receiver, so those components call back into the
 * overrides below.
 */
class AddArticleActivity : BaseActivity(), View.OnClickListener, PicturesDragAdapter.OnPicActionListener,
    TopNavigation.ToolbarClickListener, ArticleImgCallback, AbsDragItemAdapter.OnItemDragCallback {
    val TAG = "AddArticleActivity"
    /**
     * Column count of the picture grid, passed to both the adapter and the GridLayoutManager so
     * the two agree on layout.
     */
    private val spanCount = 3

    //  启动携带的参数
    private var questionId: String? = null

    //  主界面可以使用的数据
    private var questionDetail: QuestionDetailData? = null

    //  选择分类的请求码
    private val requestCode = 1001

    //  草稿key
    private val draftKey = "draft"

    // adapter
    private var picturesAdapter: PicturesDragAdapter? = null

    /**
     * Created on the first pick attempt and kept, because onRequestPermissionsResult must forward
     * results to the same instance that asked.
     */
    private var permissionRequester: PermissionRequest? = null

    // UI
    private var recyclerView: RecyclerView? = null
    /**
     * Progress dialog shown only while pictures upload (showLoading3), separate from the base
     * class loading shown during HTTP calls.
     */
    private var sureProLoadingDialog: SureProLoadingDialog? = null

    private var titleEditText: CounterEditText? = null
    private var contentEditText: CounterEditText? = null
    private var classifyTextView: TextView? = null
    private var btnSubmit: Button? = null

    /**
     * Ordered pictures as the grid shows them; drag, delete, upload success and submit all read or
     * change this list, so its order decides the order of pictureUrls sent to the server.
     */
    private var selectedMedia: List<LocalMedia>? = ArrayList()
    /**
     * Maps a position in selectedMedia to a picture that already has a URL as compressPath, filled
     * by uploadFilter; any change of positions (delete, move) must clear it or stale indices would
     * be merged back.
     */
    private var mediaCache = HashMap<Int, LocalMedia>()
    /**
     * Payload reused across submit attempts and completed in onUploadSuccess, so it must be filled
     * by submit before the upload callback arrives.
     */
    private var questionData: QuestionDetailData? = null

    /**
     * OSS 的 token
     */
    private var ossEntity: OssEntity? = null

    /**
     * 上传图片的uploadManager
     */
    private var ossUploadManager: OssUploadManager? = null
    /**
     * Tracker handed to every httpGet/httpPost call here so the requests are grouped under one job
     * store.
     */
    private val jobStore = JobManagerHolder.createGlobalTracker()
    private var uploadReceiver: UploadTaskReceiver? = null
    /**
     * Picker result handler: merges the newly picked items with the already uploaded ones kept in
     * mediaCache, then rebuilds the grid from the merged list.
     */
    private val pickerCallback: PictureSelectHelper.SelectCallback = object : PictureSelectHelper.SelectCallback {
        override fun onResult(result: ArrayList<LocalMedia>) {
            selectedMedia = MediaListMerger.mergeSelectList(result, mediaCache)
            // 转换为可拖拽展示的图片数据
            val data: List<ArticleImageBean>? = selectedMedia?.map {
                // Each item becomes a grid bean with id -1 that copies the picker's paths, crop
                // state and size, so preview and upload can use either path.
                ArticleImageBean(-1, it.compressPath, false).apply {
                    compressPath = it.compressPath
                    cutPath = it.cutPath
                    path = it.path
                    isCut = it.isCut
                    width = it.width
                    height = it.height
                }
            }
            // Replaces the whole grid content rather than appending, so the grid always mirrors
            // selectedMedia.
            picturesAdapter?.repalceAll(data, true)
        }
    }

    private fun triggerSubmit() {
        // Lets code trigger the same path as tapping the button, including the double-click guard
        // in onClick.
        btnSubmit?.performClick()
    }

    /**
     * 保存草稿
     *
     * @param isNotKeep true 不保存 false 需要保存
     */
    private fun saveDraft(questionData: QuestionDetailData?, isNotKeep: Boolean) {
        // A null draft wipes the bare "draft" key; otherwise the key is "draft" plus the question
        // id, e.g. id "42" gives "draft42" and an empty id gives "draft".
        if (questionData == null) {
            PrefsHelper.putString(this, draftKey, "")
        } else {
            val questionId = if (questionData.questionId.isNullOrEmpty()) "" else questionData.questionId
            // isNotKeep stores an empty string, which readDraft treats as no draft, so this both
            // discards and overwrites any earlier draft under the same key.
            val data = if (isNotKeep) "" else JsonUtils2.toJson(questionData)
            PrefsHelper.putString(this, draftKey + questionId, data)
        }
    }

    private var likeDialog: LikeIOSDialog? = null
    private fun showExitDialog() {
        // Built once and reused, so repeated back presses show the same dialog instead of stacking
        // new ones.
        if (likeDialog == null) {
            likeDialog = LikeIOSDialog.Builder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setContent(resources.getString(R.string.article_save_dig_msg))
                .setContentTxtSize(16)
                .setContentMargins(
                    DensityUtils.dp2px(this, 20f),
                    DensityUtils.dp2px(this, 18f),
                    DensityUtils.dp2px(this, 20f),
                    DensityUtils.dp2px(this, 18f))
                .setRadiusResource(R.dimen.dp_4)
                .setCancel(resources.getString(R.string.article_save_dig_no))
                .setCancelTxtColorResource(R.color.color_999999)
                .setCancelTxtSize(18)
                .setConfirm(resources.getString(R.string.article_save_dig_yes))
                .setConfirmTxtColorResource(R.color.color_18A2FF)
                .setConfirmTxtSize(18)
                .setOnDialogClickListener(object : LikeIOSDialog.OnDialogClickListener {
                    override fun onConfirmClick() {
                        // Confirm keeps the draft: the current inputs are saved as JSON before the
                        // screen closes.
                        saveDraftAndExit(false)
                    }

                    override fun onCancelClick() {
                        // Cancel stores an empty value under the draft key, erasing any older
                        // draft for this question before leaving.
                        saveDraftAndExit(true)
                        finish()
                    }

                    override fun onContentInput(content: String) {}
                })
                .build()
        }
        likeDialog?.show()
    }

    private fun showLoading3() {
        // Dialogs may only be created and shown on the main thread, so calls from other threads do
        // nothing here.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return
        }
        if (sureProLoadingDialog == null) {
            sureProLoadingDialog = SureProLoadingDialog(this)
        }
        // Showing a dialog on a finishing or destroyed activity fails, and a second show would be
        // a no-op at best, hence both checks.
        if (!(isFinishing || isDestroyed) && sureProLoadingDialog?.isShowing != true) {
            sureProLoadingDialog?.show()
        }
    }

    private fun submitQuestion(data: QuestionDetailData?) {
        showLoading()
        if (data != null) {
            // Sends the full QuestionDetailData as the request body; the same endpoint serves new
            // posts and edits, told apart by the ids copied in submit.
            httpPost<SubmitRetData>(
                "/contentcenter/api/community/doctor/question/edit".toPlatform4Url(),
                jobStore,
                data,
                isHttpError = {
                    dismissLoading()
                    getBtnSubmit()?.isEnabled = true
                    ToastHelper.showError("发送失败")
                    false
                }
            ) {
                dismissLoading()
                // The server-returned questionId is used to build the detail page URL opened after
                // sending.
                finishAfterSend(it?.questionId)
                getBtnSubmit()?.isEnabled = true
            }
        }
    }

    /**
     * 已上传过的图片缓存起来，不再重复上传
     */
    private fun uploadFilter(selected: List<LocalMedia>?): MutableList<LocalMedia> {
        // Splits the list: items whose compressPath is already a URL are recorded in mediaCache at
        // their position and left out; the rest are returned for upload. For [urlA, localB, urlC]
        // the cache becomes {0: urlA, 2: urlC} and the result is [localB].
        val result = ArrayList<LocalMedia>()
        if (selected.isNullOrEmpty()) {
            return result
        }
        val len = selected.size
        if (len > 0) {
            for (i in 0 until len) {
                val image = selected[i]
                if (image != null && StringUtils.isUrl(image.compressPath)) {
                    mediaCache[i] = image
                } else {
                    result.add(image)
                }
            }
        }
        return result
    }

    private fun checkPermissionsAndPick(leftCount: Int) {
        // Both camera and storage access are requested together before the gallery opens.
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (permissionRequester == null) {
            permissionRequester = PermissionRequest.forActivity(this)
        }
        permissionRequester?.checkPermissions(*permissions)?.requestPermissions3(object : PermissionRequest.PermissionCallback() {
            override fun onGranted() {
                // Passes the remaining slot count and only the not-yet-uploaded pictures as the
                // current selection; the uploadFilter call also refreshes mediaCache so
                // pickerCallback can merge uploaded ones back by position.
                PictureSelectHelper.openImageGallery(
                    this@AddArticleActivity,
                    leftCount,
                    uploadFilter(getSelectedMedia()),
                    pickerCallback)
            }
        })
    }

    private fun fetchOssToken() {
        // expiration is compared with System.currentTimeMillis, so it is read as epoch
        // milliseconds; an unexpired token skips the request and keeps the current upload manager.
        if (ossEntity != null && ossEntity!!.expiration > System.currentTimeMillis()) {
            XLog2.infoWithTag(TAG, "OSS文件服务的token 有限，不重复请求")
            return
        }
        val map = HashMap<String, Any>()
        // On success the token is stored and a fresh upload manager is built from it, replacing
        // any previous one.
        httpGet<OssEntity>("/contentcenter/api/oss/sts".toPlatform4Url(), jobStore, map, isHttpError = { false }) {
            setOssEntity(it)
            initUploadManager(getOssEntity())
        }
    }

    private fun loadQuestionDetail(questionId: String?) {
        // Nothing is requested for a null id; loadData routes empty ids to the draft branch
        // instead.
        if (questionId == null) {
            return
        }
        val map = HashMap<String, String>()
        map["questionId"] = questionId
        showLoading()
        httpGet<QuestionDetailData>(
            "/contentcenter/api/community/doctor/question/single/detail".toPlatform4Url(),
            jobStore,
            map,
            isHttpError = {
                dismissLoading()
                ToastHelper.showDefault(it.message)
                false
            }
        ) {
            dismissLoading()
            // The server copy stays in questionDetail, so ids and category used on submit come
            // from it even when a draft is what gets displayed.
            setQuestionDetail(it)
            //  有草稿则优先回显草稿
            val readDraft = readDraft(getQuestionDetail()?.questionId)
            // A saved draft for this question wins over the server data, so unsent edits reappear.
            bindQuestion(if (readDraft == null) getQuestionDetail() else readDraft)
        }
    }

    /**
     * 读取草稿，无则回空
     */
    private fun readDraft(questionId: String?): QuestionDetailData? {
        // Uses the same key rule as saveDraft: "draft" alone for an empty id, otherwise "draft"
        // plus the id.
        val body = PrefsHelper.getString(
            this,
            if (questionId.isNullOrEmpty()) draftKey else (draftKey + questionId),
            "")
        var questionData: QuestionDetailData? = null
        // An empty or missing value means no draft and yields null, which bindQuestion ignores.
        if (!body.isNullOrEmpty()) {
            questionData = JsonUtils2.fromJson<QuestionDetailData>(body, QuestionDetailTypeToken().type)
        }
        return questionData
    }

    private fun getIntentData(intent: Bundle?) {
        if (intent != null) {
            // Bundle.getString with a default returns "" when the extra is missing or null, so a
            // null id passed to start ends up as "".
            setQuestionId(intent.getString("questionId", ""))
        }
    }

    private fun initBroadcast() {
        // The receiver gets this activity as its ArticleImgCallback and is registered with
        // LocalBroadcastManager here and unregistered in onDestroy.
        uploadReceiver = ArticleImgTaskReceiver(this)
        if (uploadReceiver != null) {
            LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver!!,
                ArticleImgTaskReceiver.createIntentFilter())
        }
    }

    /**
     * @param ossInfo            ossInfo
     * @param specializedBizType specializedBizType   图片用途描述
     * @return 桶
     */
    private fun getBucketName(ossInfo: OssEntity, specializedBizType: String?): String {
        // The purpose argument does not affect the result: every upload goes to the token's
        // bucket, or "" when it has none.
        return ossInfo.bucketName ?: ""
    }

    /**
     * 输入参数校验
     *
     * @return true 校验通过 false 校验不通过
     */
    private fun validateInputs(): Boolean {
        // Checks title length 1 to 30, then body length 10 to 5000, then category, stopping at the
        // first failure so only one error toast appears.
        return (validateLength(1, 30, true)
                && validateLength(10, 5000, false)
                && validateClassify(1))
    }

    private fun validateClassify(min: Int): Boolean {
        // The category counts as set only when the label shows text, which onActivityResult and
        // bindQuestion fill.
        if (classifyTextView?.text.isNullOrEmpty()) {
            ToastHelper.showError(getString(R.string.article_err_tip_classify_empty))
            return false
        }
        return true
    }

    /**
     * @param min     除0外的最小值
     * @param max     最大值
     * @param isTitle true 为标题 false 为内容
     */
    private fun validateLength(min: Int, max: Int, isTitle: Boolean): Boolean {
        val editText = if (isTitle) titleEditText else contentEditText
        // The widget's counter value is the length checked here, and the limits match the counters
        // set in bindQuestion.
        val length = editText!!.getCounterValue()

        val label = if (isTitle) "标题" else "内容"
        // Zero is checked before min, so an empty field gets the "empty" message and only lengths
        // from 1 to min-1 get "too short"; for the body, length 9 fails with min 10 in the
        // message.
        if (0 == length) {
            val tip = String.format(getString(R.string.article_err_tip_title_empty), label)
            ToastHelper.showError(tip)
            return false
        }
        if (length < min) {
            val tip = String.format(getString(R.string.article_err_tip_title_too_short), label, min)
            ToastHelper.showError(tip)
            return false
        }
        if (length > max) {
            val tip = String.format(getString(R.string.article_err_tip_title_too_long), label, max)
            ToastHelper.showError(tip)
            return false
        }
        return true
    }

    private fun finishAfterSend(questionId: String?) {
        //  tips
        ToastHelper.showSuccess(getString(R.string.article_send_succ_tips))
        //  设置热点，跳转到已回答
        val map = mutableMapOf("askListTabType" to "audit")
        // Puts askListTabType=audit into the session headers before leaving the screen.
        AppSessionManager.putHeaders(map)
        //  问答详情拼装+替换
        var page = ProfilerUtils.getUrl("askAndAnswerDetil")
        // The page template from ProfilerUtils carries a "%questionId" placeholder that is
        // replaced with the returned id; with no id the template is opened unchanged.
        if (page != null && questionId != null) {
            page = page.replace("%questionId", questionId)
        }
        if (page != null) {
            PageInterceptor.openWebPageWithLife(this, "", page, 0)
        }
        //  通知上一级页面刷新
        val stack = ActivityStack.getInstance().getStack()
        // The activity just below this one in the stack is asked to refresh if it implements
        // ClassifyUpdateListener; a stack of fewer than two skips this.
        if (stack != null && stack.size >= 2) {
            val lastActivity = stack[stack.size - 2]
            if (lastActivity is ClassifyUpdateListener) {
                (lastActivity as ClassifyUpdateListener).onUpdate()
            }
        }
        //  退出
        val data = QuestionDetailData()
        // The draft is cleared under questionDetail's id, the same key it was saved under, not
        // under the id the server returned.
        data.questionId = questionDetail?.questionId
        saveDraft(data, true)
        finish()
    }

    /**
     * 提交
     */
    private fun submit() {
        if (!validateInputs()) {
            return
        }
        // The button stays disabled until the post or upload path finishes or fails, which blocks
        // duplicate submissions.
        btnSubmit?.isEnabled = false
        //  上传到基建
        if (questionData == null) {
            // Created once and reused, so a retry after a failed upload fills the same object.
            questionData = QuestionDetailData()
        }
        questionData?.question = titleEditText?.getText()
        questionData?.questionId = questionDetail?.questionId
        questionData?.answer = contentEditText?.getText()
        questionData?.answerId = questionDetail?.answerId
        questionData?.questionType = questionDetail?.questionType
        questionData?.doctorUserId = UserSession.userCodeText
        // pictureUrls is reset on every attempt so that URLs from an earlier attempt are not
        // appended twice.
        questionData?.pictureUrls = ArrayList()
        // Also refreshes mediaCache as a side effect.
        val waitUploadImgs = uploadFilter(selectedMedia)
        if (waitUploadImgs.isNotEmpty()) {
            // Upload progress goes to this dialog through onProgressChanged.
            showLoading3()
            val localPaths = ArrayList<String>(waitUploadImgs.size)
            for (media in waitUploadImgs) {
                localPaths.add(media.compressPath)
            }
            //  上传图片
            if (ossUploadManager == null) {
                // No manager means no token has arrived yet; the error path re-requests the token
                // and re-enables the button so the user can retry.
                onUploadError()
            } else {
                // Results come back asynchronously through onUploadSuccess, onUploadFailed or
                // onUploadError, which take over the submission.
                ossUploadManager?.executeUpload(localPaths)
            }
        } else {
            //  无新增，或已上传完成
            if (!selectedMedia.isNullOrEmpty()) {
                (questionData?.pictureUrls as ArrayList<String?>).addAll(selectedMedia!!.map { it.compressPath })
            }
            //  直接提交
            submitQuestion(questionData)
        }
    }

    /**
     * Fetches the upload token early so a manager is likely ready before the user submits.
     */
    fun loadData() {
        //  获取地址
        fetchOssToken()
        //  load. q详情／恢复草稿
        if (questionId.isNullOrEmpty()) {
            // A new post reads the bare "draft" key; the draft also becomes questionDetail so its
            // category travels into submit.
            val draft = readDraft("")
            if (draft != null) {
                setQuestionDetail(draft)
            }
            // A null draft is ignored by bindQuestion, leaving the empty form.
            bindQuestion(draft)
        } else {
            loadQuestionDetail(questionId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the current category untouched.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // The category picker returns its id and name as the extras mTypeId and mTypeName;
        // questionDetail is created if needed so a new post can hold them.
        if (requestCode == this.requestCode && data != null) {
            //  设置分类
            if (getQuestionDetail() == null) {
                setQuestionDetail(QuestionDetailData())
            }
            getQuestionDetail()?.questionType = data.getStringExtra("mTypeId")
            getQuestionDetail()?.questionTypeName = data.getStringExtra("mTypeName")
            getClassifyTextView()?.text = data.getStringExtra("mTypeName")
        }
    }

    override fun onAddPicClicked(leftPicNum: Int) {
        checkPermissionsAndPick(leftPicNum)
    }

    override fun onClick(v: View?) {
        // The base class's double-click check drops rapid repeat taps, so submit cannot start
        // twice from one burst.
        if (isDoubleClick()) return
        v?.let {
            when (it.id) {
                com.telnerex.login.R.id.btnSubmit -> submit()
                R.id.rlClassify -> {
                    // The current category id is passed so the picker can show it, and the result
                    // returns through onActivityResult with this request code.
                    ArticleClassifyActivity.start(this, getQuestionDetail()?.questionType, requestCode)
                }
            }
        }
    }

    override fun getUmengActivityName(): String = "写帖子"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_add)
        // Views must be found before initRecycler uses recyclerView, and getIntentData must set
        // questionId before loadData reads it.
        initView()
        initRecycler(spanCount)
        initBroadcast()
        getIntentData(intent?.extras)
        loadData()
    }

    override fun onDeleteClick(path: String?, isRemote: Boolean) {
        if (path.isNullOrEmpty()) {
            return
        }
        selectedMedia?.let {
            //  待删除的
            var toRemove: LocalMedia? = null
            // No break, so when several items share the path the last match is the one removed.
            for (media in it) {
                if (path == media.compressPath) {
                    toRemove = media
                }
            }
            //  实际删除
            if (toRemove != null) {
                (getSelectedMedia() as ArrayList<LocalMedia>).remove(toRemove)
            }
        }
        // Removing shifts every later position, so the index-based cache is dropped.
        mediaCache.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (uploadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver!!)
        }
        ossUploadManager?.stopSelf()
        sureProLoadingDialog?.dismiss()
    }

    override fun onImageClick(data: MutableList<ArticleImageBean>?, targetPos: Int) {
        if (data.isNullOrEmpty()) {
            return
        }
        val images = ArrayList<String>()
        for (media in data) {
            // Prefers the local compressPath, falling back to webUrl, and a null path becomes ""
            // so positions still line up with targetPos.
            var path = media.webUrl
            if (media.compressPath != null && media.compressPath.isNotEmpty()) {
                path = media.compressPath
            }
            images.add(path ?: "")
        }
        PhotoBrowser.show2(this, images, targetPos)
    }

    override fun onMove(fromPosition: Int, toPosition: Int) {
        val len = selectedMedia?.size
        // Moves outside selectedMedia are ignored, so grid entries beyond the list cannot swap
        // into it.
        if (fromPosition >= len!! || toPosition >= len) {
            return
        }
        // Keeps selectedMedia in the grid's order, which is the order pictureUrls are sent in.
        selectedMedia?.let { Collections.swap(it, fromPosition, toPosition) }
        //  顺序改变，清理缓存
        mediaCache.clear()
    }

    override fun onAllTaskComplete(successList: MutableList<OssResult>?) {}

    override fun onProgressChanged(allSuccProgress: Int) {
        // 弹窗未显示也不返回, 防止因为状态丢失, 拿不到回调后无法取消dialog
        sureProLoadingDialog?.isShowing
        // Progress is set whether or not the dialog is showing, as the existing comment explains.
        getLoadingDialog()?.setProgress(allSuccProgress)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the requester can finish the check started in checkPermissionsAndPick and
        // call onGranted.
        permissionRequester?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onTasksFailed(failList: MutableList<OssResult>?) {

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, which renews an expired token before the user submits.
        fetchOssToken()
    }

    override fun onSwipe(position: Int) {

    }

    override fun onTitleViewClick(titleView: View?) {

    }

    override fun onCustomAction(callBack: String?) {

    }

    override fun onNavigationClick(isBack: Boolean) {
        // A pristine form closes without asking; a null selectedMedia makes the size check false,
        // so the exit dialog is shown.
        if (titleEditText!!.getCounterValue() == 0
            && contentEditText!!.getCounterValue() == 0
            && classifyTextView?.text.isNullOrEmpty()
            && selectedMedia?.size == 0) {
            finish()
            return
        }
        showExitDialog()
    }

    override fun onUploadError() {
        val dialog = sureProLoadingDialog
        // Dismisses only a showing dialog on a live activity.
        if (dialog != null && dialog.isShowing && !(isFinishing || isDestroyed)) {
            sureProLoadingDialog?.dismiss()
        }
        ToastHelper.showError("图片上传失败，请重试!")
        // The manager and token are dropped and ossEntity is cleared so fetchOssToken cannot skip
        // on expiration and must build a new manager.
        ossUploadManager?.stopSelf()
        ossEntity = null
        fetchOssToken()
        XLog2.debugWithTag(TAG, "upload Mgr stoped, ossInfo set null, restart get oss token API!!")
        // Re-enabled so the user can submit again once the new manager exists.
        btnSubmit?.isEnabled = true
    }

    override fun onUploadFailed(failList: MutableList<OssResult>?, failMsg: String?) {
        val dialog = sureProLoadingDialog
        if (dialog != null && dialog.isShowing && !(isFinishing || isDestroyed)) {
            sureProLoadingDialog?.dismiss()
        }
        ToastHelper.showError("图片上传失败，请重试!")
        // Unlike onUploadError, the token and manager are kept, so a retry reuses them.
        btnSubmit?.isEnabled = true
    }

    override fun onUploadSuccess(successList: MutableList<OssResult>?) {
        val dialog = sureProLoadingDialog
        if (dialog != null && dialog.isShowing && !(isFinishing || isDestroyed)) {
            sureProLoadingDialog?.dismiss()
        }
        //  设置uuid
        if (successList != null) {
            // Each uploaded item's local path is matched against selectedMedia and replaced by the
            // returned URL, so a later uploadFilter sees it as uploaded and will not send it
            // again.
            for (ossResult in successList) {
                selectedMedia?.let {
                    for (media in it) {
                        if (ossResult.localUrl == media.compressPath) {
                            media.compressPath = ossResult.completeResultUrl
                            media.path = ossResult.completeResultUrl
                        }
                    }
                }
            }
        }
        //  选中的图片地址
        questionData?.pictureUrls = selectedMedia?.map { it.compressPath }?.toMutableList()
        //  直接提交
        XLog2.infoWithTag(TAG, JsonUtils2.toJson(questionData))
        // The post goes out only after uploads finish, so the server receives URLs, never local
        // paths.
        submitQuestion(questionData)
    }

    companion object {
        /**
         * 启动界面
         */
        @JvmStatic
        fun start(ctx: Context, questionId: String?) {
            val intent = Intent(ctx, AddArticleActivity::class.java)
            // The id is optional; without it the screen starts a new post from the bare draft.
            intent.putExtra("questionId", questionId)
            ctx.startActivity(intent)
        }
    }

    /**
     * Subclass whose type lets the JSON helper rebuild a QuestionDetailData in readDraft.
     */
    private class QuestionDetailTypeToken : TypeToken<QuestionDetailData>()

    /**
     * 初始化图片列表
     */
    fun initRecycler(spanCount: Int) {
        val dragDatas: MutableList<ArticleImageBean> = ArrayList()
        /**
         * The grid starts with a single bean that has an empty path and the flag true, instead of
         * an empty list.
         */
        dragDatas.add(ArticleImageBean(-1, "", true))

        // 设置拖拽的桥梁
        picturesAdapter = PicturesDragAdapter(this, dragDatas, this, spanCount)
        /**
         * Routes add, delete and image-click events from the adapter to this activity.
         */
        picturesAdapter?.setListener(this)

        val layoutManager = GridLayoutManager(this, spanCount)
        val verticalDivider: VerticalDividerItemDecoration = VerticalDividerItemDecoration.Builder(this)
            .colorResId(R.color.transparent)
            .sizeResId(R.dimen.d10)
            .build()
        val horizontalDivider: HorizontalDividerItemDecoration = HorizontalDividerItemDecoration.Builder(this)
            .colorResId(R.color.transparent)
            .sizeResId(R.dimen.d10)
            .build()
        if (recyclerView != null) {
            val mRecyclerView = recyclerView
            mRecyclerView!!.adapter = getPicturesAdapter()
            mRecyclerView.layoutManager = layoutManager
            // Decorations are added only once, so calling this again does not stack the spacing.
            if (mRecyclerView.itemDecorationCount == 0) {
                mRecyclerView.addItemDecoration(verticalDivider)
                mRecyclerView.addItemDecoration(horizontalDivider)
            }
        }
        /**
         * Binds drag handling between the grid and its adapter.
         */
        BindView2TouchHelperUtil.bind(recyclerView, picturesAdapter, true)
    }

    fun initView() {
        recyclerView = findViewById(R.id.recyclerViewImgs)
        val rlClassify = findViewById<RelativeLayout>(R.id.rlClassify)
        rlClassify?.setOnClickListener(this)
        val navigation = findViewById<TopNavigation>(com.telnerex.login.R.id.navigation)
        navigation?.setOnToolbarClickListener(this)
        btnSubmit = findViewById(com.telnerex.login.R.id.btnSubmit)
        btnSubmit?.setOnClickListener(this)

        titleEditText = findViewById<CounterEditText>(R.id.counterEtTitle)?.apply {
            isInterceptScrollEvent(true)
        }
        contentEditText = findViewById<CounterEditText>(R.id.counterEtContent)?.apply {
            isInterceptScrollEvent(true)
        }

        classifyTextView = findViewById(R.id.tvClassifyTags)
    }

    /**
     * 创建 OSS 上传管理器
     */
    fun initUploadManager(ossEntity: OssEntity?) {
        if (ossEntity == null) {
            return
        }
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so 1 is added: a raw value of 2 becomes folder 3.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // The old manager is stopped first so only one upload service is left running.
        ossUploadManager?.stopSelf()
        ossUploadManager = OssUploadManager.newBuilder(this)
            .ossAccessId(ossEntity.accessKeyId)
            .ossAccessKey(ossEntity.accessKeySecret)
            .token(ossEntity.securityToken)
            .ossEndPoint(ossEntity.ossEndPoint)
            .ossBucketNameValueCreator { getBucketName(ossEntity, it) }
            .ossObjectKeyValueCreator(ObjectKeyCreator("doctor-headline", "$year/$month/$day"))
            .enableNotification(true)
            .serviceClass(MediaUploadTaskService::class.java)
            .builder()
    }

    /**
     * 填充草稿
     */
    fun bindQuestion(data: QuestionDetailData?) {
        if (data == null) {
            return
        }
        //  回显数据，标题、内容+图片
        getTitleEditText()?.setCounter(data.question, 30)
        getContentEditText()?.setCounter(data.answer, 5000)
        //  回显分类
        getClassifyTextView()?.text = data.questionTypeName ?: ""
        //  回显图片（uuid）
        val pictureUrls = data.pictureUrls
        if (!pictureUrls.isNullOrEmpty()) {
            val selectedMediaFromDraft = ArrayList<LocalMedia>(pictureUrls.size)
            for (imgUuid in pictureUrls) {
                // Stored URLs become beans with id 0 whose path and compressPath are the URL
                // itself, so uploadFilter treats them as uploaded once StringUtils.isUrl accepts
                // them.
                val img = ArticleImageBean(0, imgUuid, false)
                img.path = imgUuid
                img.compressPath = imgUuid
                selectedMediaFromDraft.add(img)
            }
            setSelectedMedia(selectedMediaFromDraft)
            // The cast holds because every item in the list was just built as an ArticleImageBean.
            getPicturesAdapter()?.repalceAll(getSelectedMedia() as List<ArticleImageBean>?, true)
        }
    }

    //  ======================= 变量 ===========================
    fun getQuestionDetail(): QuestionDetailData? {
        return questionDetail
    }

    fun setQuestionDetail(questionDetail: QuestionDetailData?) {
        this.questionDetail = questionDetail
    }

    fun getSpanCount(): Int {
        return spanCount
    }

    fun getPicturesAdapter(): PicturesDragAdapter? {
        return picturesAdapter
    }

    fun setPicturesAdapter(picturesAdapter: PicturesDragAdapter?) {
        this.picturesAdapter = picturesAdapter
    }

    fun getRecyclerView(): RecyclerView? {
        return recyclerView
    }

    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    fun getLoadingDialog(): SureProLoadingDialog? {
        return sureProLoadingDialog
    }

    fun setLoadingDialog(loadingDialog: SureProLoadingDialog?) {
        sureProLoadingDialog = loadingDialog
    }

    fun getTitleEditText(): CounterEditText? {
        return titleEditText
    }

    fun setTitleEditText(titleEditText: CounterEditText?) {
        this.titleEditText = titleEditText
    }

    fun getContentEditText(): CounterEditText? {
        return contentEditText
    }

    fun setContentEditText(contentEditText: CounterEditText?) {
        this.contentEditText = contentEditText
    }

    fun getClassifyTextView(): TextView? {
        return classifyTextView
    }

    fun setClassifyTextView(classifyTextView: TextView?) {
        this.classifyTextView = classifyTextView
    }

    fun getBtnSubmit(): Button? {
        return btnSubmit
    }

    fun setBtnSubmit(btnSubmit: Button?) {
        this.btnSubmit = btnSubmit
    }

    fun getSelectedMedia(): List<LocalMedia>? {
        // Returns the live list itself; onDeleteClick removes from it through this getter.
        return selectedMedia
    }

    fun setSelectedMedia(selectedMedia: List<LocalMedia>?) {
        this.selectedMedia = selectedMedia
    }

    fun getMediaCache(): HashMap<Int, LocalMedia> {
        // Returns the live map that uploadFilter fills and that pickerCallback merges from.
        return mediaCache
    }

    fun setMediaCache(mediaCache: HashMap<Int, LocalMedia>) {
        this.mediaCache = mediaCache
    }

    fun getQuestionData(): QuestionDetailData? {
        return questionData
    }

    fun setQuestionData(questionData: QuestionDetailData?) {
        this.questionData = questionData
    }

    fun getOssEntity(): OssEntity? {
        return ossEntity
    }

    fun setOssEntity(ossEntity: OssEntity?) {
        this.ossEntity = ossEntity
    }

    fun getOssUploadManager(): OssUploadManager? {
        return ossUploadManager
    }

    fun setOssUploadManager(ossUploadManager: OssUploadManager?) {
        this.ossUploadManager = ossUploadManager
    }

    fun getUploadReceiver(): UploadTaskReceiver? {
        return uploadReceiver
    }

    fun setUploadReceiver(uploadReceiver: UploadTaskReceiver?) {
        this.uploadReceiver = uploadReceiver
    }

    fun getLikeDialog(): LikeIOSDialog? {
        return likeDialog
    }

    fun setLikeDialog(likeDialog: LikeIOSDialog?) {
        this.likeDialog = likeDialog
    }

    fun getQuestionId(): String? {
        return questionId
    }

    fun setQuestionId(questionId: String?) {
        this.questionId = questionId
    }

    /**
     * 保存草稿并退出
     *
     * @param isNotKeep true 不保存草稿 false 保存草稿
     */
    fun saveDraftAndExit(isNotKeep: Boolean) {
        val readyToDraft = QuestionDetailData()
        readyToDraft.question = getTitleEditText()?.getText()
        readyToDraft.answer = getContentEditText()?.getText()
        // For beans the non-empty webUrl wins over compressPath, other media use compressPath, and
        // a null list stays null in the draft.
        readyToDraft.pictureUrls = if (getSelectedMedia() == null) null else getSelectedMedia()!!.map { media -> if (media is ArticleImageBean) (if (media.webUrl!=null&&media.webUrl!!.isNotEmpty()) media.webUrl else media.getCompressPath()) else media.getCompressPath() } as MutableList<String>?
        if (getQuestionDetail() != null) {
            readyToDraft.questionType = getQuestionDetail()!!.questionType
            readyToDraft.questionTypeName = getQuestionDetail()!!.questionTypeName
            readyToDraft.questionId = getQuestionDetail()!!.questionId
            readyToDraft.answerId = getQuestionDetail()!!.answerId
        }
        // Saving and closing happen together; with isNotKeep true the draft key is emptied
        // instead.
        saveDraft(readyToDraft, isNotKeep)
        finish()
    }
}
