/*
 * Abstract feedback screen that collects a suggestion text, a contact text and a set of images,
 * then submits them through the subclass's postMyAdvices. onCreate reads the screenshot path and
 * page URLs from the intent, binds the views, text watchers and picture grid, registers a local
 * upload-result receiver, and finally calls getOSSTokenApi. Images are uploaded only after
 * initOSSMgr has built ossUploadManager; the upload results return through the UploadImgsCallBack
 * methods, and onAllTaskComplete then sends the form. selectImages holds the paths or URIs to
 * upload, and mutableList holds the grid items. Typing a trigger code in the suggestion box
 * reveals hidden page-info rows whose values can be copied.
 */
package com.renvitec.ui.feedback

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvitec.tools.upload.OssUploadManager
import com.renvitec.tools.upload.oss.OssResult
import com.renvitec.ui.R
import com.renvitec.ui.dividers.HorizontalDividerItemDecoration
import com.renvitec.ui.dividers.VerticalDividerItemDecoration
import com.renvitec.ui.feedback.adp.ShotImageAdapter
import com.renvitec.ui.feedback.upload.ArticleImgTaskReceiver
import com.renvitec.ui.feedback.upload.MediaUploadTaskService
import com.renvitec.ui.feedback.upload.UploadImgsCallBack
import com.renvitec.ui.recyclerview.BindView2TouchHelperUtil
import com.renvitec.ui.recyclerview.impl.AbsPicData
import com.renvitec.ui.recyclerview.impl.PictureDragDelAdapter
import com.renvitec.ui.toolbar.ImmerseToolBar
import com.renvitec.ui.utils.ClipboardUtil
import com.renvitec.ui.utils.DeviceUtils
import com.renvitec.ui.utils.FrequentClickUtils
import com.renvitec.ui.utils.SimpleKeyValueCreator
import com.renvitec.ui.utils.UIToastUtils
import com.renvitec.ui.utils.URIUtil

import java.io.File
import java.util.ArrayList
import java.util.Calendar

/**
 * 	意见反馈
 */
abstract class ShotQaActivity : AppCompatActivity(), ImmerseToolBar.OnToolBarClickListener
    , PictureDragDelAdapter.OnDragItemClickListener, View.OnClickListener, UploadImgsCallBack {
    val TAG = javaClass.simpleName

    // Typing either code into the suggestion box sets isInEggMode, but only CODE0 makes
    // openEggViews show the hidden page-info rows.
    val COLORFUL_EGG_CODE0 = "88888"// 彩蛋模式触发代码
    val COLORFUL_EGG_CODE1 = "66666"// 彩蛋模式触发代码
    // Used both as the grid's column count and as one of the adapter's setupConfig arguments.
    val SPAN_COUNT = 4
    var toolBar: ImmerseToolBar? = null
    // Screenshot file path from the "shotPath" extra; when present, getIntentDatas preloads it as
    // the first image.
    var mShotPath: String? = null
    var imageRecyclerView: RecyclerView? = null
    // 建议内容
    var editTextContent: EditText? = null
    // 建议联系方式
    var editTextLink: EditText? = null
    // 提交按钮
    var btnSubmit: Button? = null
    var IMAGE_MIN_SIZE = 0
        private set

    var mAdapter: ShotImageAdapter? = null
    val SUGGESTION_MIN_SIZE = 1// 最少输入字符限制
    // afterTextChanged already warns at exactly 200 trimmed characters, while isDataOk rejects
    // only lengths above 200.
    val SUGG_MAX_SIZE = 200 // 最多输入字符限制
    val LINK_MIN_SIZE = 1// 最少输入字符限制
    val LINK_MAX_SIZE = 40 // 最多输入字符限制
    // Both URLs come from intent extras; they fill the hidden rows and are appended to the
    // submitted advice text.
    var h5Url: String? = null
    var nativeUrl: String? = null

    // Backing list handed to ShotImageAdapter; getIntentDatas fills it before initPics creates the
    // adapter.
    var mutableList: MutableList<AbsPicData> = ArrayList()
    // 图片地址集合 图片uri或文件地址
    var selectImages: List<String> = ArrayList()
    // 是否Q系统
    var isQ = DeviceUtils.isQ()

    var isRightGranted = false
    var isInEggMode = false // 是否彩蛋模式

    /********************************文件上传 */
    var ossUploadManager: OssUploadManager? = null
    // Built with this activity, which implements UploadImgsCallBack; it is registered in
    // initBroadcast and unregistered in onDestroy.
    var uploadRetReceiver: ArticleImgTaskReceiver? = null


    // getIntentDatas must run after setContentView because bindHidePageInfo looks up views. It
    // must also run before initPics so the adapter starts with the screenshot and add items.
    // addTxtWatchers needs initView first, otherwise the safe calls silently attach nothing.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_shot_qa)
        getIntentDatas(intent)
        initView()
        addTxtWatchers()
        initPics()
        initBroadcast()
        getOSSTokenApi()
    }
    // 提取展示标识
    private fun bindHidePageInfo() {
        // Marker used to cut a short form of h5Url, shown in its own row.
        val page = "health-portal.example"
        var tvNameH5ValueTxt: String = ""
        findViewById<TextView>(R.id.tvNameH5Value)?.text = h5Url ?: ""
        if (h5Url?.indexOf(page, 0, false) ?: -1 > -1) {
            // 地址以域名结尾时截取结果为空
            val startIndex = h5Url!!.indexOf(page, 0, false) + page.length + 1
            tvNameH5ValueTxt =
                h5Url!!.substring(minOf(startIndex, h5Url!!.length))
        }
        findViewById<TextView>(R.id.tvNameH5ShortValue)?.text = tvNameH5ValueTxt
        findViewById<TextView>(R.id.tvNameNativeValue)?.text = nativeUrl ?: ""
    }


    // Uses LocalBroadcastManager, so only broadcasts sent inside this process with one of these
    // actions reach the receiver.
    fun initBroadcast() {
        /**接收上传结果广播(任务具体结果)  */
        uploadRetReceiver = ArticleImgTaskReceiver(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.renvitec.uploadstate")
        intentFilter.addAction("com.renvitec.uploadsuccessTaskEach")
        intentFilter.addAction("com.renvitec.uploadfailureTaskEach")
        intentFilter.addAction("com.renvitec.uploadpauseTaskEach")
        intentFilter.addAction("com.renvitec.uploadprogressEach")
        intentFilter.addAction("com.renvitec.uploadprogressAll")
        intentFilter.addAction("com.renvitec.uploadpauseTaskAll")
        intentFilter.addAction("com.renvitec.uploadfailureTaskAll")
        intentFilter.addAction("com.renvitec.uploadsuccessTaskAll")
        intentFilter.addAction("com.renvitec.uploadcompleteTaskAll")
        uploadRetReceiver?.let { LocalBroadcastManager.getInstance(this).registerReceiver(it, intentFilter) }
    }

    /************************************ 提交接口 */

    private fun callSubmitApi(webImgPaths: List<String>?, phone: String?, advices: String?) {
        // Joins the URLs with commas and trims the trailing one: ["a","b"] becomes "a,b," and then
        // "a,b". A null or empty list leaves "" for the "image" key.
        var webImgPathsFormat = ""
        if (webImgPaths != null) {
            for (item in webImgPaths) {
                webImgPathsFormat += item + ","
            }
        }
        if (webImgPathsFormat.isNotEmpty()) {
            webImgPathsFormat = webImgPathsFormat.substring(0, webImgPathsFormat.length - 1)
        }

        // Page URLs, device model, OS version and app version are appended to the suggestion text,
        // each separated by "|", and all of it is sent under the single key "JIANYINR".
        val advicesFormat =
            advices.plus("|h5Url= $h5Url | page=$nativeUrl | model=${DeviceUtils.getModel()}") +
                    "| osVersion=${DeviceUtils.getSDKVersionName()}" +
                    "|appVersion=${DeviceUtils.getAppVersion(this)}"
        val params = mapOf(
            "JIANYINR" to advicesFormat,
            "phone" to (phone ?: ""),
            "image" to webImgPathsFormat
        )
        postMyAdvices(params, "")
    }

    // Subclass performs the actual post with the three-key map built by callSubmitApi.
    abstract fun postMyAdvices(map: Map<String, String>, userTelnerexHao: String)

    /**********************************功能对接接口 */
    abstract fun checkRightOpenGallery()

    // Called last in onCreate. Until initOSSMgr has run, startUploadImgs only shows a toast and
    // returns.
    abstract fun getOSSTokenApi()

    // 图片选择结果
    fun onPictureSelectResult(result: List<String>?) {
        result?.let {
            if (it.isEmpty()) return
            this.selectImages = it
            mAdapter?.repalceAll(selectImages.map { ShotQaActivityOnPictureSelectResultClosure1x1x1(it) }, true)
        }

    }


    /********************************* 界面逻辑 */

    private fun addTxtWatchers() {
        editTextContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The button is enabled when the trimmed content is within 1..200 and the contact
            // field has any text, spaces included. For example, content "ok" with an empty contact
            // field disables it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                btnSubmit?.let {
                    val content = s?.trim().toString()
                    val link = editTextLink?.text?.toString()
                    it.isEnabled =
                        isDataOk(0, content, SUGGESTION_MIN_SIZE, SUGG_MAX_SIZE, false, link)
                }
                s?.let {
                    isInEggMode =
                        (it.toString().contains(COLORFUL_EGG_CODE0) || it.toString()
                            .contains(COLORFUL_EGG_CODE1))// 开启彩蛋模式
                    // The rows follow CODE0 on every change, so deleting the code hides them
                    // again. The toast and copy listeners fire only while the whole text is no
                    // longer than the code itself.
                    openEggViews(it.toString().contains(COLORFUL_EGG_CODE0), it.toString().length)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (it.toString().trim().length >= SUGG_MAX_SIZE) {
                        UIToastUtils.showShort(
                            this@ShotQaActivity,
                            "建议内容最多" + SUGG_MAX_SIZE + "个字"
                        )
                    }
                }

            }
        })


        editTextLink?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Mirror of the content rule: the contact text must be within 1..40 after trimming,
            // and the content field only needs to be non-empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                btnSubmit?.let {
                    val content = s?.trim().toString()
                    val link = editTextContent?.text?.toString()
                    it.isEnabled =
                        isDataOk(1, content, LINK_MIN_SIZE, LINK_MAX_SIZE, false, link)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (it.toString().trim().length >= LINK_MAX_SIZE) {
                        UIToastUtils.showShort(
                            this@ShotQaActivity,
                            "联系方式最多" + LINK_MAX_SIZE + "个字"
                        )
                    }
                }

            }
        })


    }

    // Overrides must still assign these fields, because the watchers, onClick and the copy
    // handlers reach them through safe calls.
    open fun initView() {
        toolBar = findViewById(R.id.tool_bar)
        toolBar?.setTitle(resources.getString(R.string.page_name_shot_qa))
        toolBar?.setTitleBarColor(this, ContextCompat.getColor(this, R.color.white))
        toolBar?.setOnToolBarClickListener(this)
        imageRecyclerView = findViewById(R.id.imgRecyclerView)
        editTextContent = findViewById(R.id.etSuggContent)
        editTextLink = findViewById(R.id.etSuggTelContent)
        btnSubmit = findViewById(R.id.btnSubmit)
        btnSubmit?.setOnClickListener(this)
    }

    private fun initPics() {
        mAdapter = ShotImageAdapter(this, mutableList, null)
        mAdapter?.setupConfig(
            4,
            10,
            15,
            0,
            SPAN_COUNT,
            0,
            this
        )
        val gridLayoutManager = GridLayoutManager(this, SPAN_COUNT)
        //添加分割线
        val verticalDivider =
            VerticalDividerItemDecoration.Builder(this).colorResId(R.color.transparent)
                .sizeResId(R.dimen.ten)
                .build()
        val horizontalDivider =
            HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.transparent)
                .sizeResId(R.dimen.ten)
                .build()
        imageRecyclerView?.apply {
            adapter = mAdapter
            layoutManager = gridLayoutManager
            // The guard keeps a second initPics on the same RecyclerView from stacking extra
            // spacing.
            if (itemDecorationCount == 0) {
                addItemDecoration(verticalDivider)
                addItemDecoration(horizontalDivider)
            }
        }
        // Attaches touch handling so grid items can be dragged through the adapter.
        BindView2TouchHelperUtil.bind(imageRecyclerView, mAdapter, false)
    }


    private fun isDataOk(
        mode: Int,
        txt: String?,
        min: Int,
        max: Int,
        showTips: Boolean,
        otherTxt: String?
    ): Boolean {
        // The length is checked against min and max only for txt. otherTxt just has to be non-empty.
        // The submit button is therefore enabled only when the edited field is within range and
        // the other field has any text.
        if (txt.isNullOrBlank() || txt.length < min) {
            // The label comes from mode (0 for content, anything else for contact). Only onClick
            // passes showTips = true, so the watchers change the button state without toasts.
            if (showTips) UIToastUtils.showShort(
                this,
                (if (mode == 0) "建议内容" else "联系方式") + "最少${min}个字"
            )
            return false
        }
        if (txt.length > max) {
            if (showTips) UIToastUtils.showShort(
                this,
                (if (mode == 0) "建议内容" else "联系方式") + "最多${max}个字"
            )

            return false
        }
        return !otherTxt.isNullOrEmpty()
    }

    // 开启彩蛋混合模式
    private fun openEggViews(show: Boolean, len: Int) {
        // Each call only toggles visibility, so these views must exist in the layout or
        // findViewById fails here.
        findViewById<LinearLayout>(R.id.llPageNameH5).visibility = if (show) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.llPageNameH5Short).visibility = if (show) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.llPageNameNative).visibility = if (show) View.VISIBLE else View.GONE
        if (show && len <= 5) {
            UIToastUtils.showShort(this, "彩蛋模式已开启，快给开发小哥哥反馈bug吧！")
            findViewById<TextView>(R.id.tvNameH5Cp).setOnClickListener(this)
            findViewById<TextView>(R.id.tvNameH5ShortCp).setOnClickListener(this)
            findViewById<TextView>(R.id.tvNameNativeCp).setOnClickListener(this)
        }

    }


    /******************************** 回调接口 */


    // toolbar
    override fun onToolBarClick(v: View?, toolBar: ImmerseToolBar?) {
        when (v?.id) {
            // Only the back image is handled; other toolbar clicks do nothing.
            R.id.img_back -> finish()
        }
    }

    // 点击增加图片
    override fun onAddPicClicked(leftCount: Int) {
        // leftCount is ignored; the subclass decides how many images may be picked.
        checkRightOpenGallery()
    }

    // 图片被点击
    override fun onImageClick(total: MutableList<AbsPicData>?, targetPos: Int) {
    }

    // 删除图片
    override fun onDeleteClick(url: String?, isRemote: Boolean) {
        // Finds the entry to remove either by an exact string match or, for URI entries, by
        // comparing the resolved file name with the last path segment of url. For example, a
        // content URI resolving to ".../shot_1.png" matches the url ".../shot_1.png". When several
        // entries match, only the last one is removed. Only selectImages changes here.
        if(url == null)return
        var delItem:String? = null
        selectImages.forEach {
            var filePath:String? ={
                if(URIUtil.isUriStr(it)){
                    val absPath =URIUtil.getFilePathByUri(this, it)
                    // Logs 0 when the URI cannot be resolved or the file is missing.
                    Log.d(TAG,"文件体积大小："+(if(absPath!=null&&File(absPath).exists())File(absPath).length() else 0L))
                    absPath
                }else{
                    null
                }
            }()
            Log.d(TAG,"del Url="+url+", absPath=="+filePath)
            if(url==it){
                delItem = it
            }
            if(filePath!=null){
                try{
                    // When there is no "/", lastIndexOf gives -1, so +1 starts at 0 and the whole
                    // string is compared.
                    val fileNameFrom = filePath.substring(filePath.lastIndexOf("/")+1)
                    val fileNameTo = url.substring(url.lastIndexOf("/")+1)
                    if(fileNameFrom==fileNameTo){
                        delItem=it
                    }
                }catch (throwable:Exception){throwable.printStackTrace()}

            }
        }
        delItem?.let { (selectImages as MutableList<String>).remove(it) }

    }

    override fun onClick(v: View?) {
        // When FrequentClickUtils.match returns true, the click is dropped before any branch runs.
        if (FrequentClickUtils.match()) return
        when (v?.id) {
            R.id.btnSubmit -> {
                // 检查数据合法性
                val content = editTextContent?.text?.trim().toString()
                val link = editTextLink?.text?.trim().toString()
                // Both fields are checked with toasts, and the first failure stops the flow. With
                // images, submission waits for onAllTaskComplete; without them, it posts at once.
                if (!isDataOk(0, content.trim(), SUGGESTION_MIN_SIZE, SUGG_MAX_SIZE, true, link)) return
                if (!isDataOk(1, link.trim(), LINK_MIN_SIZE, LINK_MAX_SIZE, true, content)) return
                if (selectImages.isNotEmpty()) {
                    startUploadImgs()
                } else {
                    callSubmitApi(null, link, content)
                }
            }
            // The full H5 value is copied by default; the native and short buttons switch to their
            // own TextView.
            R.id.tvNameH5ShortCp, R.id.tvNameNativeCp, R.id.tvNameH5Cp -> {
                var cpTarget = findViewById<TextView>(R.id.tvNameH5Value)
                if(v?.id == R.id.tvNameNativeCp){
                    cpTarget = findViewById(R.id.tvNameNativeValue)
                }else{
                    if(v?.id == R.id.tvNameH5ShortCp){
                        cpTarget = findViewById(R.id.tvNameH5ShortValue)
                    }
                }
                if(ClipboardUtil.cp2SysBoard(cpTarget)){
                    UIToastUtils.showShort(this, "地址已复制到剪贴板")
                }
            }
        }
    }

    /*******************************文件上传环节 */
    override fun onProgressChanged(totalProgress: Int) {
        Log.d(TAG, "totalProgress=" + totalProgress)
    }

    // Field values are read again when the upload finishes, so edits made during the upload are
    // what gets sent. A null result list gives an empty "image" value.
    override fun onAllTaskComplete(succRets: MutableList<OssResult>?) {
        var webImgPaths = succRets?.map { it.completeResultUrl }
        val link = editTextLink?.text?.trim().toString()
        val content = editTextContent?.text?.trim().toString()
        callSubmitApi(webImgPaths, link, content)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun startUploadImgs() {
        if (ossUploadManager == null) {
            UIToastUtils.showShort(this, "请先初始化文件上传服务")
            return
        }
        // URI strings are resolved to file paths because executeUpload is given this path list.
        var filePaths = selectImages.map {
            var item = it
            if (URIUtil.isUriStr(it)) {
                item = URIUtil.getFilePathByUri(this, item)
            }
            item
        }
        ossUploadManager?.executeUpload(filePaths)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消广播接收器
        uploadRetReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        // Stops the upload manager together with the screen, after the receiver is gone.
        ossUploadManager?.stopSelf()
    }

    fun getIntentDatas(data: Intent) {
        mShotPath = data.getStringExtra("shotPath")
        h5Url = data.getStringExtra("h5Url")
        nativeUrl = data.getStringExtra("nativeUrl")
        bindHidePageInfo()
        mShotPath?.let {
            var destUri: Uri? = null
            // On Q, the screenshot is stored for upload as a content-URI string, while the grid
            // item always uses the raw path.
            if (isQ) {
                destUri = URIUtil.getUri(this, File(it))
            }
            mutableList.add(ShotQaActivityGetIntentDatasItemClosure2x1(it))
            (selectImages as ArrayList<String>).add(destUri?.toString() ?: it)
        }
        // The add-picture item is appended last, whether or not a screenshot exists.
        mutableList.add(ShotQaActivityGetIntentDatasAddDataClosure())
    }

    fun initOSSMgr(
        accessKeyId: String,
        keySecret: String,
        securityToken: String,
        bucketName: String,
        endPoint: String,
        appAlias:String?
    ) {
        // Calendar.MONTH is zero-based, hence the +1. The parts are not zero-padded, so the 5th of
        // March gives ".../3/5".
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Any previous manager is stopped before it is replaced, so calling initOSSMgr again does
        // not leave the old one running.
        ossUploadManager?.stopSelf()
        ossUploadManager = OssUploadManager.newBuilder(this)
            .ossAccessId(accessKeyId)
            .ossAccessKey(keySecret)
            .token(securityToken)
            .ossEndPoint(endPoint)
            .ossBucketNameValueCreator { _ ->
                bucketName
            }
            .ossObjectKeyValueCreator(SimpleKeyValueCreator(
                (appAlias?:"patient") + "/feedback", year.toString() + "/" + month + "/" + day))
            .enableNotification(true)
            .serviceClass(MediaUploadTaskService::class.java)
            .builder()
    }

}
