/*
 * Turns a share-board style number into an ordered list of platform entries for a share panel.
 * getPlatsByStyle picks key strings for the style, drops QQ when a boolean resource says so, and
 * drops the H5 image entry when asked. It then hands the keys to buildPlats, which maps each one
 * to a WmSharePlatData holding icon resources, either a SHARE_MEDIA channel or a
 * WemaySharePlatform constant (never both), a boolean flag and an optional package string. The
 * result keeps the order of the keys, and no state is kept between calls.
 */
package com.renvitec.doctor.third.share.config

import android.content.Context
import com.renvitec.doctor.R
import com.renvitec.doctor.third.share.WemaySharePlatform
import com.renvitec.doctor.third.share.data.WmSharePlatData
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 根据分享类型，配置显示哪些平台
 */
class SharePlatConfig {

    /**
     * Every member sits in the companion, so callers use these functions without creating an
     * instance.
     */
    companion object {

        /**
         * The keys are private, so outside callers can reach an entry only by passing a matching
         * literal string to the public buildPlats.
         */
        private const val WEIXIN = "weixin"
        private const val WEIXIN_CIRCLE = "weixinCircle"
        private const val QZONE = "qzone"
        private const val QQ = "qq"
        private const val SINA = "sina"
        private const val MY_PATIENT_MULTI = "myPatientMulti"
        private const val MY_PATIENT_SINGLE = "myPatientSingle"
        private const val COPY_LINK = "cpLink"
        private const val SCAN = "scan"
        private const val CALL_H5_SAVE_IMG = "callH5SaveImg" // H5 保存图片开关
        private const val SAVE_IMG = "saveImg"// 保存图片
        private const val SMS = "sms"
        private const val MAKE_POSTER = "makePoster" //生成海报
        private const val SAVE_WEB_IMG = "saveWebImg"//保存图片

        /**
         * @param shareBoardStyle 分享面板类型
         * @param isHideMakeImage 是否隐藏生成图片
         */
        fun getPlatsByStyle(
            shareBoardStyle: Int,
            isHideMakeImage: Boolean,
            context: Context
        ): ArrayList<WmSharePlatData> {
            // The flag comes from a boolean resource, so it can differ by resource qualifier or
            // build variant with no code change. Only styles 2, 3 and 4 read it, and style 1 still
            // lists QZONE.
            val res = context.resources
            val isRemoveQQ =
                res.getBoolean(R.bool.multi_product_remove_qq_plat) // true即移除， 不展示qq， falase 即不移除
            val plats = ArrayList<String>()
            // Any style outside 1 to 6 leaves plats empty, so buildPlats returns an empty list
            // rather than failing.
            when (shareBoardStyle) {
                1 -> {
                    // QZONE is used only here, and it maps to the QZONE media with the QQ package
                    // name.
                    plats.addAll(listOf(WEIXIN, WEIXIN_CIRCLE, QZONE))
                }
                2 -> {
                    // Only style 2 reads isHideMakeImage, and its only effect is to drop the
                    // trailing CALL_H5_SAVE_IMG entry. For example, with isHideMakeImage false and
                    // QQ kept, the result has 7 entries; with both set to remove, it has 5.
                    if (!isHideMakeImage) {
                        if (isRemoveQQ) {
                            plats.addAll(
                                listOf(
                                    MY_PATIENT_MULTI, WEIXIN, WEIXIN_CIRCLE, SINA, COPY_LINK, CALL_H5_SAVE_IMG
                                )
                            )
                        } else {
                            plats.addAll(
                                listOf(
                                    MY_PATIENT_MULTI, WEIXIN, WEIXIN_CIRCLE, SINA, QQ, COPY_LINK, CALL_H5_SAVE_IMG
                                )
                            )
                        }
                    } else {
                        if (isRemoveQQ) {
                            plats.addAll(listOf(MY_PATIENT_MULTI, WEIXIN, WEIXIN_CIRCLE, SINA, COPY_LINK))
                        } else {
                            plats.addAll(listOf(MY_PATIENT_MULTI, WEIXIN, WEIXIN_CIRCLE, SINA, QQ, COPY_LINK))
                        }
                    }
                }
                3 -> {
                    // Style 3 puts SMS first and the single-patient entry second, and it has no
                    // WEIXIN_CIRCLE.
                    if (isRemoveQQ) {
                        plats.addAll(listOf(SMS, MY_PATIENT_SINGLE, WEIXIN))
                    } else {
                        plats.addAll(listOf(SMS, MY_PATIENT_SINGLE, WEIXIN, QQ))
                    }
                }
                4 -> {
                    // Style 4 places QQ between WEIXIN_CIRCLE and SINA, while style 2 places it
                    // after SINA. The result keeps this order.
                    if (isRemoveQQ) {
                        plats.addAll(listOf(WEIXIN, WEIXIN_CIRCLE, SINA))
                    } else {
                        plats.addAll(listOf(WEIXIN, WEIXIN_CIRCLE, QQ, SINA))
                    }
                }
                5 -> {
                    plats.addAll(listOf(WEIXIN, WEIXIN_CIRCLE, SINA, SAVE_IMG))
                }
                6 -> {
                    plats.addAll(listOf(MY_PATIENT_SINGLE, WEIXIN))
                }

            }
            // The key list is built fresh on each call, so callers always receive a new ArrayList
            // that they may change freely.
            return buildPlats(plats)
        }

        /**
         * Walks the keys in order and creates a new entry for each one, so a duplicated key yields
         * two entries and an empty input gives an empty list.
         */
        fun buildPlats(plats: List<String>): ArrayList<WmSharePlatData> {
            val data = ArrayList<WmSharePlatData>()
            plats.forEach {
                var platData: WmSharePlatData? = null
                // Strings matching no key leave platData null and are skipped, so a misspelled key
                // quietly drops that platform instead of failing.
                when (it) {
                    // The two patient keys use the same icon and differ only in the
                    // WemaySharePlatform constant they pass.
                    MY_PATIENT_MULTI -> {
                        platData =
                            WmSharePlatData(
                                R.mipmap.ic_my_patient,
                                R.mipmap.ic_my_patient,
                                null,
                                WemaySharePlatform.SELECT_PATIENT_FOR_RESULT,
                                true,
                                null
                            )
                    }
                    MY_PATIENT_SINGLE -> {
                        platData =
                            WmSharePlatData(
                                R.mipmap.ic_my_patient,
                                R.mipmap.ic_my_patient,
                                null,
                                WemaySharePlatform.MY_PATIENT_SINGLE,
                                true,
                                null
                            )
                    }
                    // WEIXIN and WEIXIN_CIRCLE pass the same package string and differ in the
                    // SHARE_MEDIA value and the icon.
                    WEIXIN -> {
                        platData =
                            WmSharePlatData(
                                R.mipmap.ic_weixin,
                                R.mipmap.ic_weixin,
                                SHARE_MEDIA.WEIXIN,
                                null,
                                true,
                                "com.tencent.mm"
                            )
                    }
                    WEIXIN_CIRCLE -> {
                        platData =
                            WmSharePlatData(
                                R.mipmap.ic_pengyouquan,
                                R.mipmap.ic_pengyouquan,
                                SHARE_MEDIA.WEIXIN_CIRCLE,
                                null,
                                true,
                                "com.tencent.mm"
                            )
                    }
                    // Unlike QZONE, QQ passes no package string, even though both belong to the
                    // same family.
                    QQ -> {
                        platData =
                            WmSharePlatData(
                                R.mipmap.ic_qq,
                                R.mipmap.ic_qq,
                                SHARE_MEDIA.QQ,
                                null,
                                true,
                                null
                            )
                    }
                    QZONE -> {
                        platData =
                            WmSharePlatData(
                                R.mipmap.ic_kongj,
                                R.mipmap.ic_kongj,
                                SHARE_MEDIA.QZONE,
                                null,
                                true,
                                "com.tencent.mobileqq"
                            )
                    }
                    SINA -> {
                        platData =
                            WmSharePlatData(
                                R.mipmap.ic_weibo,
                                R.mipmap.ic_weibo,
                                SHARE_MEDIA.SINA,
                                null,
                                true,
                                null
                            )
                    }
                    // SCAN, CALL_H5_SAVE_IMG and COPY_LINK are the only keys that pass false for
                    // the boolean argument; every other key passes true.
                    SCAN -> {
                        platData =
                            WmSharePlatData(
                                R.mipmap.ic_qrcode,
                                R.mipmap.ic_qrcode,
                                null,
                                WemaySharePlatform.QR_CODE,
                                false,
                                null
                            )
                    }
                    // SAVE_IMG shares the ic_make_pic icon with CALL_H5_SAVE_IMG, but it passes a
                    // different constant and true instead of false.
                    SAVE_IMG -> {
                        platData =
                            WmSharePlatData(
                                R.mipmap.ic_make_pic,
                                R.mipmap.ic_make_pic,
                                null,
                                WemaySharePlatform.SAVE_IMG,
                                true,
                                null
                            )

                    }
                    SAVE_WEB_IMG -> {
                        platData =
                            WmSharePlatData(
                                R.mipmap.share_save_img,
                                R.mipmap.share_save_img,
                                null,
                                WemaySharePlatform.SAVE_WEB_IMG,
                                true,
                                null
                            )
                    }
                    CALL_H5_SAVE_IMG -> {
                        platData =
                            WmSharePlatData(
                                R.mipmap.ic_make_pic,
                                R.mipmap.ic_make_pic,
                                null,
                                WemaySharePlatform.PRODUCT_IMG,
                                false,
                                null
                            )
                    }
                    COPY_LINK -> {

                        platData =
                            WmSharePlatData(
                                R.mipmap.ic_copy_link,
                                R.mipmap.ic_copy_link,
                                null,
                                WemaySharePlatform.COPY_LINK,
                                false,
                                null
                            )
                    }
                    MAKE_POSTER -> {
                        platData =
                            WmSharePlatData(
                                R.mipmap.make_poster_icon,
                                R.mipmap.make_poster_icon,
                                null,
                                WemaySharePlatform.MAKE_POSTER,
                                true,
                                null
                            )
                    }
                    SMS -> {
                        platData =
                            WmSharePlatData(
                                R.mipmap.ic_share_sms,
                                R.mipmap.ic_share_sms,
                                null,
                                WemaySharePlatform.SEND_SMS,
                                true,
                                null
                            )
                    }
                }
                // Only matched keys are added, so the output can be shorter than the input but
                // never longer.
                platData?.let { d -> data.add(d) }
            }
            return data
        }
    }
}
