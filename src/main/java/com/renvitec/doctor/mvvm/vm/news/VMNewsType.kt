/*
 * Fetches pages of news records of a given type over HTTP and exposes each response through one
 * lazily created LiveData, which observers get from ensureNewsData() and which must exist before
 * pullData() runs.
 */
package com.renvitec.doctor.mvvm.vm.news

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.entity.NewsListInfo
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.httpGet

class VMNewsType : BaseLceViewModel {
    private var newsData: MutableLiveData<HttpInfo>? = null

    constructor(application: Application) : super(application)

    /**
     * Returns the same instance on every call, so all observers share one stream.
     */
    fun ensureNewsData(): MutableLiveData<HttpInfo> {
        if (newsData == null) {
            newsData = MutableLiveData()
        }
        return newsData!!
    }

    // Requests are only sent once the live data has been created by ensureNewsData().
    fun pullData(newsType: String, currentPage: Int) {
        if (newsData != null) {
            val reqParams = ArrayMap<String, Any?>()
            reqParams["newsType"] = newsType
            reqParams["pageNum"] = currentPage.toString()
            // The page size is fixed at 10, so callers page by changing currentPage.
            reqParams["pageSize"] = "10"

            val httpUrl = "/doctor/doctor_news_records".toPlatform0Url()
            // Each response overwrites the previous value, so observers see only the latest page,
            // not an accumulated list.
            httpGet<NewsListInfo>(
                url = httpUrl,
                jobStore = this,
                params = reqParams,
                isHttpCallExecuted = { httpInfo: HttpInfo ->
                    newsData!!.value = httpInfo
                    true
                }
            )
        }
    }
}
