/*
 * Routes a share-dialog choice to the matching action: opening a page, copying a link, saving or
 * generating an image, sending a request, or handing content to the Umeng share SDK. The entry
 * point is onPlatformShareStart. Platforms with an umengShareMedia go through shareToThirdApp,
 * which checks that the app is installed, and then through shareByMode, which picks an image
 * share, a save-then-share or a web-page share from iShareMode. Platforms without one are
 * dispatched on telnerexPlat to the patient pickers or to handlePlatformAction. Every path reads
 * the shared activity, the current shareModel (which onShareDataChanged can replace) and the
 * shareListener given to each ShareAction, while posterHelper and loadingDialog are created lazily
 * and then reused.
 */
package com.renvitec.doctor.third.share.impl

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.renvitec.base.entity.ShareModel
import com.renvitec.base.net.toPlatform2Url
import com.renvitec.base.view.QrCodeActivity
import com.renvitec.doctor.R
import com.renvitec.doctor.agent.EventTracker
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.third.share.ShareHandler
import com.renvitec.doctor.third.share.WemaySharePlatform
import com.renvitec.doctor.third.share.ShareDelegate
import com.renvitec.doctor.third.share.data.WmSharePlatData
import com.renvitec.doctor.third.share.dialog.ShareDialog
import com.renvitec.doctor.util.common.FileUtils
import com.renvitec.doctor.utils.AppUtils
import com.renvitec.doctor.utils.PermissionDialogUtil
import com.renvitec.doctor.utils.biz.PictureDownloadUtil
import com.renvitec.doctor.utils.biz.QrPosterGenerator
import com.renvitec.doctor.views.prescription.SelectSinglePatientActivity
import com.renvitec.doctor.views.social.choice.ChoosePatientActivity
import com.renvitec.doctor.views.visit.SelectPatientActivity
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.util.JobStoreScopes
import com.renvitec.net.base.LceState
import com.renvitec.base.util.StringUtils
import com.renvitec.ui_library.widget.LoadingDialog
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/**
 * The constructor values are copied into mutable fields, and every share, permission and page call
 * in the class reads those fields, so a null activity is passed on to them unchanged.
 */
internal class RealShareDelegateImpl(
    context: FragmentActivity?,
    shareData: ShareModel,
    umShareListener: UMShareListener?
) : ShareDelegate {
    internal var activity: FragmentActivity? = context
    private var shareModel: ShareModel = shareData
    private var shareListener: UMShareListener? = umShareListener

    /**
     * Created on the first showProgress call and reused for every later show or hide.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Compared case-insensitively against the end of the image URL in shareImage to decide whether
     * PNG compression is set.
     */
    val imageSuffix = ".png"
    /**
     * Only getPosterHelper assigns this, once, and it can be read from outside while writes stay
     * inside the class.
     */
    var posterHelper: ShareHandler? = null
        private set

    /**
     * Reached from onPlatformShareStart only when the platform has no umengShareMedia and
     * telnerexPlat is neither of the two patient-picker values; any value not matched below shows
     * a toast saying the share type is undefined.
     */
    private fun handlePlatformAction(platform: WmSharePlatData, shareData: ShareModel?) {
        when (platform.telnerexPlat) {
            WemaySharePlatform.QR_CODE -> {
                onPlatformSelected(platform, shareData)
            }
            WemaySharePlatform.COPY_LINK -> {
                onPlatformClick(platform, shareData)
            }
            WemaySharePlatform.PRODUCT_IMG -> onPlatformShare(platform, shareData)

            // Builds a QR poster from qrInfo; nothing happens when activity or qrInfo is null, and
            // an exception from the generator is only printed.
            WemaySharePlatform.SAVE_IMG -> {
                try {
                    if (activity == null) {
                        return
                    }
                    val qrInfo = shareData?.qrInfo
                    qrInfo?.let {
                        QrPosterGenerator(
                            activity!!
                        ).createQrPoster(
                            it.doctorAvatar, qrInfo.qrCodeUrl, qrInfo.doctorName,
                            it.department, qrInfo.hospital, qrInfo.rank, activity!!.resources.getString(R.string.p2dLinkBeFriendTips2_1), { }
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Sends the model's extra value as recipeId to the SMS endpoint in a job scope built
            // from the global tracker params; nothing in this method reads loadStatus afterwards.
            WemaySharePlatform.SEND_SMS -> {
                val url = "/api/saas/recipe/third_message/send_recipe_sms".toPlatform2Url()
                val publicParams = JobManagerHolder.createGlobalTracker()
                val apiParams = mapOf(
                    "recipeId" to shareData?.extra
                )
                val loadStatus = LceState()
                JobStoreScopes.createJobScope(publicParams, loadStatus).launch(
                    block = RealShareDelegateImplDoUnShareBizInlinedHttpPutDefaultClosure(
                        url,
                        publicParams,
                        apiParams,
                        null,
                        loadStatus,
                        null,
                        { false },
                        null,
                        null,
                        { }
                    )
                )
            }
            WemaySharePlatform.MAKE_POSTER -> {
                // Rewrites the model in place: the old imgUrl moves to iconUrl, posterImg becomes
                // imgUrl and iShareMode becomes "1", so a later shareByMode on the same object
                // treats it as an image share.
                if (null != shareData) {
                    shareData.bigPicBizType = "3"
                    shareData.shareContentType = "1"
                    shareData.iconUrl = shareData.imgUrl
                    shareData.imgUrl = shareData.posterImg
                    shareData.iShareMode = "1"
                    // Expects the host to be a WMWebActivity or null, since the cast fails for any
                    // other activity type.
                    getPosterHelper(activity as WMWebActivity?, shareData)
                        ?.shareByPlatforms(listOf("weixin", "saveWebImg"))
                    EventTracker.track(
                        "home_sharepage_creatposter_click"
                        , shareData.questionnaireId
                    )
                }
            }
            // Requests storage permission and, once it is granted, saves imgUrl through
            // savePicture, which treats the value as base64 image data.
            WemaySharePlatform.SAVE_WEB_IMG -> {
                //保存图片
                XXPermissions.with(activity).permission(
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
                ).request(object : OnPermissionCallback {
                    // Needed because savePicture itself carries the same API-level requirement.
                    @RequiresApi(Build.VERSION_CODES.N)
                    override fun onGranted(
                        permissions: MutableList<String>?,
                        all: Boolean
                    ) {
                        savePicture(shareData?.imgUrl)
                    }

                    override fun onDenied(
                        permissions: MutableList<String>?,
                        never: Boolean
                    ) {
                        // A plain denial does nothing; only a permanent denial (never == true)
                        // shows the dialog pointing the user to settings.
                        if (never) {
                            PermissionDialogUtil.showPermissionDialog(
                                activity,
                                "文件读写被拒绝，请设置"
                            )
                        }
                    }
                })
                // Tracked as soon as the permission request is issued, before the user answers it.
                EventTracker.track(
                    "home_postershare_save_click"
                    , shareData?.questionnaireId
                )
            }
            else -> {
                ToastHelper.showDefault("当前的分享业务未定义！")
            }
        }
    }

    /**
     * The helper is built once, so the activity passed on later calls is ignored; each call only
     * swaps in the new model before the helper is returned.
     */
    private fun getPosterHelper(act: WMWebActivity?, model: ShareModel): ShareHandler? {
        if (posterHelper == null) {
            posterHelper = ShareHandler(act, model)
        }
        posterHelper?.setShareModel(model)
        return posterHelper
    }

    /**
     * The file name is the text after the last slash, e.g. "a/b/c.png" gives "c.png", and a URL
     * without a slash gives lastIndexOf -1 + 1 = 0, which keeps the whole string. With no public
     * pictures directory it falls back to sharing straight from the URL; otherwise the permission
     * callback does the rest.
     */
    private fun saveAndShareImage(imgUrl: String, info: ShareModel, platform: SHARE_MEDIA) {
        val fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1)
        val rootDir = FileUtils.getPublicDir(Environment.DIRECTORY_PICTURES)
        if (rootDir == null) {
            shareImage(imgUrl, platform)
            return
        }
        XXPermissions.with(activity)
            .permission(
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
            .request(
                PermissionDownloadCallback(
                    imgUrl, rootDir, fileName, this,
                    platform
                )
            )
    }

    /**
     * Null or empty input shows an error toast; otherwise the host must be an AppCompatActivity
     * for the cast to succeed.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    internal fun savePicture(base64String: String?) {
        if (base64String == null || base64String.isEmpty()) {
            ToastHelper.showError("图片地址不存在")
            return
        }
        PictureDownloadUtil.savaImage2Local(activity as AppCompatActivity, base64String)
    }

    /**
     * The event name depends on shareContentType: "1" counts as a poster cancel, and any other
     * value counts as a share-page cancel.
     */
    private fun trackPosterCancel(shareData: ShareModel?) {
        EventTracker.track(
            if (shareData?.shareContentType == "1") "home_postershare_cancel_click" else "home_sharepage_cancel_click"
            , shareData?.questionnaireId
        )
    }

    /**
     * 分享图片，有 bitmap 时优先使用 bitmap
     */
    fun shareImage(imgUrl: String?, platform: SHARE_MEDIA, bitmap: Bitmap? = null) {
        // A bitmap takes priority over the URL, and for WEIXIN the thumbnail is built from the
        // same source as the main image.
        val umImage = if (null == bitmap) UMImage(activity, imgUrl) else UMImage(activity, bitmap)
        if (platform == SHARE_MEDIA.WEIXIN) {
            if (null == bitmap) umImage.setThumb(
                UMImage(
                    activity,
                    imgUrl
                )
            ) else umImage.setThumb(
                UMImage(
                    activity, bitmap
                )
            )
        }
        // In the bitmap path from shareByMode, imgUrl holds the default share image because a
        // data: URL never starts with "http". That URL ends in ".png", so PNG compression is set
        // there as well.
        if (imgUrl?.endsWith(imageSuffix, true) == true) {
            umImage.compressFormat = Bitmap.CompressFormat.PNG
        }
        ShareAction(activity)
            .setCallback(shareListener)
            .setPlatform(platform)
            .withMedia(umImage)
            .share()
    }

    /**
     * The two WEIXIN media are checked through UMShareAPI.isInstall, and QQ and QZONE pass if
     * either of the two listed packages is installed; any other medium only shows a toast.
     */
    private fun shareToThirdApp(platform: WmSharePlatData, shareData: ShareModel?) {
        val shareMedia = platform.umengShareMedia
        when (shareMedia) {
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE -> {
                if (UMShareAPI.get(activity).isInstall(
                        activity,
                        shareMedia
                    )
                ) {
                    shareByMode(shareData, shareMedia)
                } else {
                    ToastHelper.showResId(R.string.tips_no_app_for_wechat)
                }
            }
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE -> {
                if (AppUtils.isPackageInstalled("com.tencent.mobileqq", "com.tencent.tim")) {
                    shareByMode(shareData, shareMedia)
                } else {
                    ToastHelper.showResId(R.string.tips_no_app_for_qq)
                }
            }
            else -> ToastHelper.showDefault("该功能调整中")
        }

    }

    /**
     * Share mode "3" uses the live-link string resource, and the tip is null when there is no
     * activity.
     */
    private fun showCopyLinkTip(model: ShareModel?) {
        val tip = if ("3" == model?.iShareMode) {
            activity?.resources?.getString(R.string.copyLiveLinkTips)
        } else {
            "链接已复制到剪切板"
        }
        ToastHelper.showDefault(tip)
    }

    /**
     * Returns without sharing when the model is null; an empty url falls back to the default host.
     * The values are wrapped in AtomicReference because they are shared with the closure handed to
     * QuestionnairePushId.getPushId.
     */
    private fun shareWebPage(imgUrl: String?, info: ShareModel?, platform: SHARE_MEDIA) {
        if (null == info) {
            return
        }

        // 链接为空，需要跳到首页
        val url = AtomicReference<String?>(
            if (TextUtils.isEmpty(info.url)) "http://www.share-host.example/" else info.url
        )

        // For WEIXIN_CIRCLE, a non-empty agreementWxCircleDesc replaces the title.
        val title = if (platform == SHARE_MEDIA.WEIXIN_CIRCLE && !TextUtils.isEmpty(info.agreementWxCircleDesc))
            info.agreementWxCircleDesc else info.title
        val shareTitle = AtomicReference<String?>(StringUtils.normalize(title))
        val description = AtomicReference<String?>(StringUtils.normalize(info.description))
        // Empty or null normalized text becomes four spaces, which is what makes the later
        // non-null assertions on shareTitle and description hold.
        if (TextUtils.isEmpty(shareTitle.get())) {
            shareTitle.set("    ")
        }
        if (TextUtils.isEmpty(description.get())) {
            description.set("    ")
        }
        // A local doctor QR file, when its path is set, takes priority over the image URL.
        val image = AtomicReference<UMImage?>(
            if (info.doctorQRLocalPath != null) UMImage(
                activity,
                File(info.doctorQRLocalPath)
            ) else UMImage(
                activity,
                imgUrl
            )
        )
        // Weibo gets plain text plus an image. For example, title "Hello" with no titleWrap gives
        // "【医助平台：Hello】 " + url + " @医助平台", while the doctor info card page sends description +
        // url instead.
        if (platform == SHARE_MEDIA.SINA) {
            val sinaText: String
            if (!info.isDoctorInfoCardPage) { // other sharing
                // The four-space placeholder trims to empty, so a missing title adds no bracketed
                // prefix.
                var trimmedTitle = shareTitle.get()!!.trim { it <= ' ' }
                if (!TextUtils.isEmpty(trimmedTitle)) {
                    // A non-empty titleWrap is used as a format string that receives the trimmed
                    // title as its single argument.
                    val titleStr =
                        if (!TextUtils.isEmpty(info.titleWrap)) String.format(
                            info.titleWrap,
                            trimmedTitle
                        ) else "【医助平台：%s】".format(trimmedTitle)
                    trimmedTitle = "$titleStr "
                }
                sinaText = trimmedTitle + url.get() + " @医助平台"
            } else {
                sinaText = (description.get() ?: "") + url.get()
            }
            ShareAction(activity)
                .setCallback(shareListener)
                .withText(sinaText)
                .withMedia(image.get())
                .setPlatform(platform)
                .share()
        } else {
            // Style "4" gets a push id before sharing, through the closure holding the shared
            // references, and the tracking event fires right away; every other style shares the
            // link directly.
            if ("4" == info.share2PatientStyle) {
                QuestionnairePushId.getPushId(
                    info.questionnaireId, "weixin",
                    RealShareDelegateImplStandardClosure2(url, this, shareTitle, description, platform, image)
                )
                EventTracker.track("home_sharepage_sharetowechat_click", info.questionnaireId)
            } else {
                this.shareWebLink(url.get()!!, shareTitle.get()!!, description.get()!!, platform, image.get())
            }
        }
    }

    /**
     * Works in order: decode the image URL, optionally decode a base64 poster bitmap, replace an
     * empty or non-http image with the default share image, then dispatch on iShareMode. An
     * iShareMode outside "0" to "5" shares nothing.
     */
    private fun shareByMode(info: ShareModel?, platform: SHARE_MEDIA) {
        //分享内容不正确直接返回，不分享
        if (null == info) {
            ToastHelper.showError("分享数据为空！")
            return
        }
        // An http URL keeps this decoded form; other values are overwritten below by the default
        // image.
        var imageUrl = Uri.decode(info.imgUrl)
        var bitmap: Bitmap? = null
        // Only a patient-style ("4") poster (content type "1") whose imgUrl is PNG data turns into
        // a bitmap.
        if ("4" == info.share2PatientStyle && info.shareContentType == "1") { // poster sharing to patient
            if (info.imgUrl.startsWith("data:image/png")) {
                bitmap = PictureDownloadUtil.decodeBase64(info.imgUrl)
                EventTracker.track("home_postershare_sharetowechat_click", info.questionnaireId)
            }
        }
        if (!TextUtils.isEmpty(info.imgUrl)) {
            if (info.imgUrl?.startsWith("http") == false) {
                //这里默认改成医生端的服务提图片
                imageUrl =
                    "https://assets.share-host.example/images/default_share.png"
            }
        } else {
            //这里默认改成医生端的服务提图片
            imageUrl =
                "https://assets.share-host.example/images/default_share.png"
        }
        // True for both a null and an empty iShareMode, and both cases share as a web page.
        if (info.iShareMode?.isEmpty() != false) {
            shareWebPage(imageUrl, info, platform)
            return
        }

        when (info.iShareMode) {
            "1", "3" -> {//图片
                shareImage(imageUrl, platform, bitmap)
            }
            "2" -> {
                saveAndShareImage(imageUrl, info, platform)
            }
            "0", "4", "5" -> {
                shareWebPage(imageUrl, info, platform)
            }
        }
    }


    /**
     * Wraps the link in a UMWeb with title, description and an optional thumbnail, then shares it
     * through the same listener as every other share.
     */
    internal fun shareWebLink(
        url: String,
        title: String,
        description: String,
        platform: SHARE_MEDIA,
        umImage: UMImage?
    ) {
        val link = UMWeb(url)
        link.setTitle(title)
        link.setThumb(umImage)
        link.setDescription(description)
        ShareAction(activity)
            .setCallback(shareListener)
            .setPlatform(platform)
            .withMedia(link)
            .share()
    }

    /**
     * 复制链接到剪切板
     * */
    override fun onPlatformClick(platform: WmSharePlatData, shareData: ShareModel?) {
        // Falls back to the stored model when none is passed, and to the default host when url is
        // null; nothing is copied if there is no activity or the service is not a
        // ClipboardManager.
        val linkModel = shareData ?: shareModel
        activity?.getSystemService(Context.CLIPBOARD_SERVICE)?.let {
            if (it is ClipboardManager) {
                val data = ClipData.newPlainText(null, linkModel.url ?: "http://www.share-host.example/")
                it.setPrimaryClip(data)
                showCopyLinkTip(linkModel)
            }
        }
    }

    /**
     * Only patient-style ("4") shares are tracked on cancel, and the dialog is dismissed in every
     * case.
     */
    override fun cancelShare(dialog: ShareDialog?, shareData: ShareModel?, isMantleClick: Boolean) {
        if ("4" == shareData?.share2PatientStyle) {
            trackPosterCancel(shareData)
        }
        dialog?.dismiss()
    }

    /**
     * Opens the QR page for the model's url with fixed title and hint text.
     */
    override fun onPlatformSelected(
        platform: WmSharePlatData,
        shareData: ShareModel?
    ) {
        QrCodeActivity.start(activity, "扫码支付", "扫一扫二维码，直接查看处方", shareData?.url)
    }

    override fun getShareModel(): ShareModel {
        return shareModel
    }

    /**
     * Opens makeImgUrl as a web page, and returns without doing anything when the activity, the
     * model or that URL is missing.
     */
    override fun onPlatformShare(
        platform: WmSharePlatData,
        shareData: ShareModel?
    ) {
        val imgUrl = shareData?.makeImgUrl
        if (activity == null || shareData == null) {
            return
        }
        if (TextUtils.isEmpty(imgUrl)) {
            return
        }
        PageInterceptor.openWebPage(activity, "推荐", shareData.makeImgUrl, 0)
    }

    /**
     * Main dispatch: platforms with an umengShareMedia go to third-party sharing, and a null
     * telnerexPlat does nothing.
     */
    override fun onPlatformShareStart(
        platform: WmSharePlatData,
        shareData: ShareModel?
    ) {
        if (platform.umengShareMedia == null) {
            platform.telnerexPlat?.let {
                when (it) {
                    // Uses extra from the passed model, or from the stored model when none is
                    // passed, as the prescription argument.
                    WemaySharePlatform.MY_PATIENT_SINGLE -> {
                        SelectSinglePatientActivity.start(
                            activity,
                            SelectSinglePatientActivity.START_FLAG.FLAG_PRESCRIPTION,
                            (shareData ?: shareModel).extra
                        )
                    }
                    WemaySharePlatform.SELECT_PATIENT_FOR_RESULT -> {
                        // An empty shareFollowing opens the general patient selector; otherwise
                        // the choice screen opens for a result, but only when an activity exists.
                        if (TextUtils.isEmpty(shareData?.shareFollowing)) {
                            SelectPatientActivity.start(activity, null, null, null, null, 0)
                        } else {
                            activity?.let { act ->
                                ChoosePatientActivity.start(act, ChoosePatientActivity.REQUEST_CODE, "", "1")
                            }
                        }
                    }
                    else -> handlePlatformAction(platform, shareData)
                }
            }
        } else {
            shareToThirdApp(platform, shareData)
        }
    }

    /**
     * Replaces the fallback model used by onPlatformClick, getShareModel and the single-patient
     * picker.
     */
    override fun onShareDataChanged(shareData: ShareModel) {
        shareModel = shareData
    }

    /**
     * The dialog is created even before the activity check, but it is never shown or dismissed
     * once the activity is null, finishing or destroyed. A show request is ignored while the
     * dialog is already showing, and a hide request always dismisses it.
     */
    override fun showProgress(show: Boolean) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity)
        }
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
            return
        }
        when {
            show && !loadingDialog!!.isShowing -> {
                loadingDialog?.show()
            }
            !show -> loadingDialog?.dismiss()
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Holds a package-name constant for Sina Weibo.
     */
    companion object {
        /**
         * 新浪微博
         */
        const val SINA_WEIBO_PACKAGE = "com.sina.weibo"
    }
}
