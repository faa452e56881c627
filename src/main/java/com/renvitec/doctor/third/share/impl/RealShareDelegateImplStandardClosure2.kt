/*
 * Handles the id returned after the questionnaire is created, using state shared through
 * AtomicReferences. A non-empty id is appended to the url reference and stored back, then the link
 * is shared. A null or empty id only hides progress.
 */
package com.renvitec.doctor.third.share.impl

import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import java.util.concurrent.atomic.AtomicReference

/**
 * 把创建问卷返回的 id 拼到 `url` 后并触发分享；id 为空时调用 showProgress(false)。
 */
internal class RealShareDelegateImplStandardClosure2(
    private val url: AtomicReference<String?>,
    private val shareDelegate: RealShareDelegateImpl,
    private val originalTitle: AtomicReference<String?>,
    private val description: AtomicReference<String?>,
    private val platform: SHARE_MEDIA,
    private val umImage: AtomicReference<UMImage?>
) : (String?) -> Unit {
    override fun invoke(pushId: String?) {
        if (!pushId.isNullOrEmpty()) {
            // Example: "a?x=1" with id "7" becomes "a?x=1&questionairePushId=7". The later !!
            // reads need url, title and description to be set.
            url.set("${url.get()}&questionairePushId=$pushId")
            shareDelegate.shareWebLink(
                url.get()!!,
                originalTitle.get()!!,
                description.get()!!,
                platform,
                umImage.get()
            )
        } else {
            shareDelegate.showProgress(false)
        }
    }
}
