/*
 * Runs face liveness capture through the base activity, then checks the captured face against a
 * name and ID number and reports the outcome over EventBus as a FaceResultEvent. The name and ID
 * arrive as intent extras read in onCreate. On a successful capture the top-ranked source image is
 * written to a JPEG temp file, whose path is kept in bestImagePath. An access token is then
 * requested, and policeVerify runs only from the token callback, so the file must be saved before
 * the token is requested. A match posts code 0 with the score, failures inside policeVerify post
 * -1, and timeouts show a blocking dialog.
 */
package com.renvitec.doctor.third.bdface

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.baidu.idl.face.platform.FaceStatusNewEnum
import com.baidu.idl.face.platform.n.c_2
import com.baidu.idl.face.platform.ui.FaceLivenessActivity
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.face.event.FaceResultEvent
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.third.bdface.exception.FaceException
import com.renvitec.doctor.third.bdface.model.AccessToken
import com.renvitec.doctor.third.bdface.model.FaceVerifyResult
import com.renvitec.doctor.third.bdface.callback.FaceCallback
import com.renvitec.doctor.third.bdface.utils.ImageUtils
import com.renvitec.frame.toast.ToastHelper
import io.rong.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class WmFaceLivenessActivity : FaceLivenessActivity() {

    var userName: String? = null
    var idCard: String? = null
    var mFaceStatus: FaceStatusNewEnum? = null
    /**
     * Set only by saveBase64ToFile; stays null if no image was decoded or writing failed, which
     * makes policeVerify report missing parameters.
     */
    var bestImagePath: String? = null
    /**
     * Written only on the verification error path; the posted events carry their own score values
     * instead.
     */
    var score: Double? = null

    companion object {
        val KEY_USER_NAME = "userName"
        val KEY_ID_CARD = "idcard"

        /**
         * The extra keys must match those read in onCreate; null values are allowed and are caught
         * later by the empty check in policeVerify.
         */
        fun start(activity: Activity, userName: String?, idCard: String?) {
            val intent = Intent(activity, WmFaceLivenessActivity::class.java).apply {
                putExtra(KEY_USER_NAME, userName)
                putExtra(KEY_ID_CARD, idCard)
            }
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userName = intent.getStringExtra(KEY_USER_NAME)
        idCard = intent.getStringExtra(KEY_ID_CARD)
    }


    /**
     * 活体检测完成回调：检测通过时保存最佳图片并进行公安核验，超时则弹窗提示
     */
    override fun onLivenessCompletion(
        status: FaceStatusNewEnum?,
        message: String?,
        base64ImageCropMap: HashMap<String, c_2>?,
        base64ImageSrcMap: HashMap<String, c_2>?,
        currentLivenessCount: Int
    ) {
        super.onLivenessCompletion(
            status, message, base64ImageCropMap,
            base64ImageSrcMap, currentLivenessCount
        )
        mFaceStatus = status
        // mIsCompletion comes from the base activity; both it and an OK status are needed before
        // the image is saved and verification starts.
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            // 获取最佳图片
            val bestImage = getBestImage(base64ImageCropMap, base64ImageSrcMap)
            // 保存为图片本地文件
            saveBase64ToFile(bestImage)
            // 获取token 鉴权
            initAccessToken()
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout || status == FaceStatusNewEnum.FaceLivenessActionCodeTimeout) {
            // Only these two timeout statuses open the dialog; any other non-OK status is ignored
            // here.
            showTimeoutDialog("采集超时")
        }
    }


    /**
     * 获取最佳图片（取原图中置信度最高者，没有原图时返回 null）
     */
    private fun getBestImage(
        base64ImageCropMap: HashMap<String, c_2>?,
        base64ImageSrcMap: HashMap<String, c_2>?
    ): String? {
        var bestImage: String? = null
        if (base64ImageCropMap != null && base64ImageCropMap.size > 0) {
            val entryList = ArrayList<MutableMap.MutableEntry<String, c_2>>(base64ImageCropMap.entries)
            // Keys are split on "_" and the third part is parsed as a float, so a key with fewer
            // than three parts or a non-numeric third part throws here.
            Collections.sort(entryList, Comparator { o1: Map.Entry<String, c_2>, o2: Map.Entry<String, c_2> ->
                val key1 = o1.key.split("_")[2]
                val key2 = o2.key.split("_")[2]
                java.lang.Float.compare(key2.toFloat(), key1.toFloat())
            })
        }
        // 按置信度从高到低排序原图，取第一张
        if (base64ImageSrcMap != null && base64ImageSrcMap.size > 0) {
            val entryList = ArrayList(base64ImageSrcMap.entries)
            // Arguments are compared as (o2, o1), giving descending order: a key "x_y_0.8" sorts
            // before "x_y_0.5".
            Collections.sort(entryList, Comparator { o1: Map.Entry<String, c_2>, o2: Map.Entry<String, c_2> ->
                val key1 = o1.key.split("_")[2]
                val key2 = o2.key.split("_")[2]
                java.lang.Float.compare(key2.toFloat(), key1.toFloat())
            })
            // Reached only for a non-empty map, so index 0 always exists; an empty or null map
            // returns null.
            bestImage = entryList[0].value.a()
        }
        return bestImage
    }

    private fun initAccessToken() {
        // The verifier is initialised before the token request, since policeVerify later relies on
        // it.
        FaceVerifier.init(applicationContext)
        FaceVerifier.initAccessToken(
            FaceLivenessLauncher.API_KEY, FaceLivenessLauncher.SECRET_KEY,
            object : FaceCallback<AccessToken> {
                override fun onResult(result: AccessToken?) {
                    // A null result or an empty token stops here with a toast; no event is posted
                    // and the activity stays open.
                    if (result == null || TextUtils.isEmpty(result.accessToken)) {
                        if (result != null) {
                            ToastHelper.showError("人脸Token获取失败")
                        } else {
                            ToastHelper.showError("人脸Token获取失败")
                        }
                        return
                    }
                    policeVerify()
                }

                override fun onError(error: FaceException?) {
                    ToastHelper.showError(error?.errorMessage)
                }
            })
    }

    /**
     * 公安三要素核验
     */
    private fun policeVerify() {
        // The image path is checked too, because a failed decode or write in saveBase64ToFile
        // leaves it null.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(idCard) || TextUtils.isEmpty(bestImagePath)) {
            EventBus.getDefault().post(FaceResultEvent(-1, 0.0, "必须参数为空"))
            finish()
            return
        }
        FaceVerifier.policeVerify(userName, idCard, bestImagePath,
            object : FaceCallback<FaceVerifyResult?> {
                override fun onResult(result: FaceVerifyResult?) {
                    // A null result posts no event, but the activity still finishes.
                    if (result != null) {
                        EventBus.getDefault()
                            .post(FaceResultEvent(0, result.score, "识别成功"))
                    }
                    finish()
                }

                override fun onError(error: FaceException) {
                    score = 0.0
                    // The temp image is deleted only on error; on success it is left on disk.
                    val file = File(bestImagePath)
                    if (file.exists()) {
                        file.delete()
                    }
                    XLog2.error("公安身份核实失败:" + error.errorMessage)
                    EventBus.getDefault()
                        .post(FaceResultEvent(-1, 0.0, "姓名、身份证及照片不匹配"))
                    finish()
                }

            })
    }

    private fun saveBase64ToFile(imgBase64: String?) {
        // 保存为图片本地文件
        if (imgBase64 == null) {
            return
        }
        // An image that cannot be decoded returns silently, leaving bestImagePath unchanged.
        val bitmap = ImageUtils.base64ToBmp(imgBase64) ?: return
        try {
            // Creates a uniquely named file in the default temp directory; JPEG quality 100 keeps
            // maximum detail for verification.
            val file = File.createTempFile("face", ".jpg")
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.close()
            // The path is stored only after compress and close succeed; an IOException is printed
            // and the path is not updated.
            bestImagePath = file.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    private fun showTimeoutDialog(message: String?) {
        // Not cancelable, so the dialog closes only through the button, which also finishes the
        // activity.
        AlertDialog.Builder(this).setMessage(message).setNegativeButton(
            "返回"
        ) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            finish()
        }.setCancelable(false).show()
    }

    override fun onBackPressed() {
        // The base class handles the back press first, and then a cancel result with code -1 is
        // posted.
        super.onBackPressed()
        EventBus.getDefault()
            .post(FaceResultEvent(-1, 0.0, "用户取消认证"))
    }
}
