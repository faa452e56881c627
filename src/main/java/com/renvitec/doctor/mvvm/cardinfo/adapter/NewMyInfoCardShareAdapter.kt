/*
 * Shows one share button per `Int` type and turns a click into a platform share or a saved poster
 * image. `onShareClick` records the type, checks that the card from the `getCurrentCardInfo`
 * callback has a QR code, and then either shares with the cached poster path or calls
 * `mergeAndShare`. `mergeAndShare` builds a poster with `QrPosterGenerator`. Its callback caches
 * the path and then either calls `share` or shows a saved toast. `share` builds a `ShareModel` for
 * the chosen platform and hands it to `ShareHandler`. `mergedImagePath` and `clickType` are state
 * shared between the click and the asynchronous poster callback.
 */
package com.renvitec.doctor.mvvm.cardinfo.adapter

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.renvitec.base.dao.UserSession
import com.renvitec.base.entity.ShareModel
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.ItemNewMyInfoCardShareItemBinding
import com.renvitec.doctor.mvvm.cardinfo.NewMyInfoCardActivity.Companion.TYPE_MOMENTS
import com.renvitec.doctor.mvvm.cardinfo.NewMyInfoCardActivity.Companion.TYPE_SAVE_IMAGE
import com.renvitec.doctor.mvvm.cardinfo.NewMyInfoCardActivity.Companion.TYPE_WECHAT
import com.renvitec.doctor.mvvm.cardinfo.NewMyInfoCardActivity.Companion.TYPE_WEIBO
import com.renvitec.doctor.mvvm.cardinfo.model.CheckInDoctorQrCodeInfoVOItem as CardInfo
import com.renvitec.doctor.third.share.ShareHandler
import com.renvitec.doctor.utils.biz.QrPosterGenerator
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.ui.adapter.BaseBindingAdapter
import com.renvitec.ui.adapter.VBViewHolder
import com.renvitec.ui.utils.getString
import com.renvitec.ui.utils.onAvoidFastClick
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 我的-个人名片-分享按钮
 * 类型：1 微信，2 朋友圈，3 微博，4 保存图片
 */
class NewMyInfoCardShareAdapter(
    private val activity: FragmentActivity,
    private val getCurrentCardInfo: () -> CardInfo?
) : BaseBindingAdapter<ItemNewMyInfoCardShareItemBinding, Int>() {

    /**
     * Path of the last generated poster. It is written only in the poster callback; once it is
     * non-empty, share clicks skip regeneration.
     */
    private var mergedImagePath: String? = null
    /**
     * Read by the poster callback rather than passed into it, so a second click before the
     * callback fires changes which platform it shares to.
     */
    private var clickType = -1

    private fun share(clickItemType: Int, mergeImgPath: String?, currentCardInfo: CardInfo?) {
        if (currentCardInfo == null) return
        var model: ShareModel? = null
        // Weibo uses the plain description string and `doctorHomePage` as the last argument, and
        // it attaches the local poster path.
        if (TYPE_WEIBO == clickItemType) {
            if (TextUtils.isEmpty(currentCardInfo.doctorUserId)) {
                UserSession.userCodeText
            }
            val shareDesc = getString(R.string.p2dLinkShareFormat)
            val shareTitle = "${currentCardInfo.doctorName}的二维码名片"
            val shareImgModelPath = currentCardInfo.doctorHomePage
            model = ShareModel(shareTitle, shareDesc, "", shareImgModelPath)
            model.doctorQRLocalPath = mergeImgPath
            model.isDoctorInfoCardPage = true
        }
        // WeChat and Moments require `shareDoctorQrcode`. If it is empty, a toast is shown and
        // nothing is shared.
        if (TYPE_WECHAT == clickItemType || TYPE_MOMENTS == clickItemType) {
            if (TextUtils.isEmpty(currentCardInfo.shareDoctorQrcode)) {
                ToastHelper.showDefault("医生名片地址没配置")
                return
            }
            // The app-name string is wrapped in double quotes and fills the second format slot
            // after the doctor name; a null name becomes an empty string.
            val strTelnerex: String = "\"" + getString(R.string.string_telnerex) + "\""
            val shareDesc = String.format(getString(R.string.p2dLinkShareFormat_weixin), currentCardInfo.doctorName ?: "", strTelnerex)
            val shareTitle = "${currentCardInfo.doctorName}的二维码名片"
            val shareImgModelPath = currentCardInfo.photo ?: ""
            val shareUrl = currentCardInfo.shareDoctorQrcode
            model = ShareModel(shareTitle, shareDesc, shareImgModelPath, shareUrl)
            model.isDoctorInfoCardPage = true
        }

        //执行分享操作
        val handler = ShareHandler(activity, model ?: return)
        when (clickItemType) {
            TYPE_WECHAT -> handler.doShare(SHARE_MEDIA.WEIXIN)
            TYPE_MOMENTS -> handler.doShare(SHARE_MEDIA.WEIXIN_CIRCLE)
            TYPE_WEIBO -> handler.doShare(SHARE_MEDIA.SINA)
        }
    }

    private fun mergeAndShare(card: CardInfo, isMergeForShare: Boolean) {
        runCatching {
            val qrPosterGenerator = QrPosterGenerator(activity)
            // Any exception thrown while starting generation is swallowed by `runCatching`, and no
            // toast is shown.
            qrPosterGenerator.createQrPoster(card.photo,
                card.qrcode,
                card.doctorName,
                card.departmentName,
                card.hospitalName,
                card.professionTitleName,
                getString(R.string.p2dLinkBeFriendTips2)) { mergeImagePath: String ->
                mergedImagePath = mergeImagePath
                if (isMergeForShare) {
                    // Uses the stored `clickType` and re-reads the current card at callback time,
                    // not at click time.
                    share(clickType, mergedImagePath, getCurrentCardInfo())
                } else {
                    ToastHelper.showDefault(getString(R.string.qrSaveSucc))
                }
            }
        }
    }

    /**
     * 点击分享
     */
    private fun onShareClick(type: Int) {
        // Saving always regenerates the poster, because `!mergeForShare` forces the merge branch.
        // For example, the first WeChat click with no cache merges and then shares, while a second
        // WeChat click shares directly with the cached path.
        val mergeForShare = type != TYPE_SAVE_IMAGE
        clickType = type
        val currentCardInfo = getCurrentCardInfo()
        if (currentCardInfo == null || TextUtils.isEmpty(currentCardInfo.qrcode)) {
            ToastHelper.showError(getString(R.string.qrInfoEmpty))
            return
        }
        if (mergedImagePath == null || TextUtils.isEmpty(mergedImagePath) || !mergeForShare) {
            mergeAndShare(currentCardInfo, mergeForShare)
        } else {
            share(type, mergedImagePath, currentCardInfo)
        }
    }

    override fun convert(holder: VBViewHolder<ItemNewMyInfoCardShareItemBinding>, item: Int) {
        bindShareItem(holder, item)
    }

    /**
     * 绑定分享item
     */
    protected fun bindShareItem(holder: VBViewHolder<ItemNewMyInfoCardShareItemBinding>, item: Int) {
        // For an unknown type the icon and label are not set, so a reused holder keeps its
        // previous ones.
        when (item) {
            TYPE_WECHAT -> {
                holder.viewBinding.icon.setImageResource(R.mipmap.ic_weixin)
                holder.viewBinding.text.text = "微信"
            }
            TYPE_MOMENTS -> {
                holder.viewBinding.icon.setImageResource(R.mipmap.ic_pengyouquan)
                holder.viewBinding.text.text = "朋友圈"

            }
            TYPE_WEIBO -> {
                holder.viewBinding.icon.setImageResource(R.mipmap.ic_weibo)
                holder.viewBinding.text.text = "微博"
            }
            TYPE_SAVE_IMAGE -> {
                holder.viewBinding.icon.setImageResource(R.mipmap.ic_make_pic)
                holder.viewBinding.text.text = "保存图片"
            }
        }

        // The click handler is reattached on every bind with this item's type, so a reused holder
        // triggers the type it currently shows.
        holder.viewBinding.root.onAvoidFastClick { onShareClick(item) }
    }
}
