/*
 * Chooses and caches a share dialog that fits the current share model, then shows it on request.
 * showPlatforms stores the platform list and the delegate, and builds a new dialog only when the
 * share mode differs from the last one or no dialog exists yet. In both cases it then pushes the
 * list into the dialog. updateShareData shows the cached dialog without reading the model it is
 * given, so it does nothing until showPlatforms has run.
 */
package com.renvitec.doctor.third.share.impl

import android.content.Context
import com.renvitec.base.entity.ShareModel
import com.renvitec.doctor.third.share.ShareDelegate
import com.renvitec.doctor.third.share.ShareSheetHost
import com.renvitec.doctor.third.share.data.WmSharePlatData
import com.renvitec.doctor.third.share.dialog.BigPicShareDialog
import com.renvitec.doctor.third.share.dialog.LinkShareDialog
import com.renvitec.doctor.third.share.dialog.PrescriptionShareDialog
import com.renvitec.doctor.third.share.dialog.ShareDialog

class ShareDialogManager(private val context: Context) : ShareSheetHost {

    /**
     * Reading this or mSharePlats before showPlatforms assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var iRealShareDelegate: ShareDelegate
    lateinit var mSharePlats: ArrayList<WmSharePlatData>
    var dialog: ShareDialog? = null
    private var shareMode: String? = null

    /**
     * 根据分享模式创建弹窗并设置平台列表数据
     */
    override fun showPlatforms(
        sharePlatforms: ArrayList<WmSharePlatData>,
        delegate: ShareDelegate
    ) {
        this.mSharePlats = sharePlatforms
        this.iRealShareDelegate = delegate
        // Only iShareMode serves as the cache key. If bigPicBizType or share2PatientStyle changes
        // while the mode stays the same, the existing dialog is reused and keeps the ratio it was
        // built with.
        if (shareMode != delegate.getShareModel().iShareMode || dialog == null) {
            shareMode = delegate.getShareModel().iShareMode
            val shareModel = delegate.getShareModel()
            // 大图片推患者
            if ("3" == shareModel.iShareMode || shareModel.bigPicBizType == "3") {
                val isH5 =
                    shareModel.share2PatientStyle == "1" || shareModel.share2PatientStyle == "4"
                // For example, style "1" gives ratio 0.6148 and height 0, style "4" gives 0.5625
                // and 0, and any other style gives 0.5625 and 8.
                val ratio = if (isH5 && shareModel.share2PatientStyle != "4") {
                    0.6148f
                } else {
                    0.5625f
                }
                val changeHeight = if (isH5) {
                    0f
                } else {
                    8f
                }
                dialog = BigPicShareDialog(context, mSharePlats, this.iRealShareDelegate, ratio, changeHeight)
            } else if ("4" == delegate.getShareModel().iShareMode) {
                dialog = PrescriptionShareDialog(context, mSharePlats, this.iRealShareDelegate)
            } else if ("5" == delegate.getShareModel().iShareMode) {
                dialog = LinkShareDialog(context, mSharePlats, this.iRealShareDelegate)
            } else {
                dialog = ShareDialog(context, mSharePlats, this.iRealShareDelegate)
            }
        }
        // 刷新弹窗中的平台列表
        dialog?.setPlatforms(mSharePlats)
    }

    /**
     * 显示分享弹窗
     */
    override fun updateShareData(shareData: ShareModel?) {
        dialog?.show()
    }
}
