/*
 * Loads a news item and turns it into a display result plus optional share data, published through
 * one LiveData that getNewsDetail creates lazily and returns. Each call reuses that LiveData and
 * starts a new request, so observers see each result as it arrives.
 */
package com.renvitec.doctor.mvvm.vm.news

import android.app.Application
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.renvitec.base.dao.UserSession
import com.renvitec.base.entity.ShareModel
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.mvvm.vm.entitys.NewsInfo
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.httpGet

class VMNewsDetail(application: Application) : BaseLceViewModel(application) {
    /**
     * Null until the first getNewsDetail call, then kept so every caller observes the same
     * instance.
     */
    private var newsDetail: MutableLiveData<Pair<HttpInfo, ShareModel?>>? = null

    /**
     * Loads the news detail together with its share info.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun getNewsDetail(newsId: String): MutableLiveData<Pair<HttpInfo, ShareModel?>> {
        if (newsDetail == null) {
            newsDetail = MutableLiveData()
        }

        val params = ArrayMap<String, Any?>()
        params["newsId"] = newsId
        params["userCode"] = UserSession.userCodeText


        // The callback handles both outcomes and returns true; resultCode 0 marks a usable item,
        // 500 a missing one, and any other code comes from the failed call.
        httpGet<NewsInfo>(
            url = "/doctor/doctor_news_record".toPlatform0Url(),
            jobStore = this,
            params = params,
            isHttpCallExecuted = { httpInfo ->
                if (httpInfo.isSuccess) {
                    val newsInfo = httpInfo.getData<NewsInfo>()
                    // 分享链接不为空，进行url拼接
                    if (newsInfo != null && !TextUtils.isEmpty(newsInfo.doctorNewsDetailVo.shareLink)) {
                        // The template placeholders are filled in: with newsId 42 and userCode
                        // abc, "…?id=%newsId&u=%userCode&s=%isShare" becomes "…?id=42&u=abc&s=",
                        // so the share URL below can append true.
                        val shareUrl = newsInfo.doctorNewsDetailVo.shareLink
                            .replace("%newsId", newsInfo.doctorNewsDetailVo.newsId, false)
                            .replace("%userCode", UserSession.userCodeText, false)
                            .replace("%isShare", "", false)
                        val shareModel = ShareModel(
                            newsInfo.doctorNewsDetailVo.title,
                            newsInfo.doctorNewsDetailVo.introduction,
                            newsInfo.doctorNewsDetailVo.image,
                            "${shareUrl}true"
                        )
                        // type 为 1 时取content，否则取分享链接
                        val content = if (newsInfo.doctorNewsDetailVo.type == 1) {
                            newsInfo.doctorNewsDetailVo.content
                        } else {
                            shareUrl
                        }
                        newsDetail!!.value =
                            Pair(HttpInfo(0, content, null), shareModel)
                    } else {
                        // A null body and an empty shareLink are both reported as a missing news
                        // item.
                        newsDetail!!.value =
                            Pair(HttpInfo(500, "该新闻不存在", null), null)
                    }
                } else {
                    // Keeps the server's code and message, falling back to -1 and an empty
                    // message.
                    newsDetail!!.value =
                        Pair(
                            HttpInfo(
                                httpInfo?.resultCode ?: -1,
                                httpInfo?.message ?: "",
                                null
                            ), null
                        )
                }
                true
            }
        )

        // Returned at once; the value arrives later, when the request completes.
        return newsDetail!!
    }

}
