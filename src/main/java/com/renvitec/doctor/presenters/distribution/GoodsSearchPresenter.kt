/*
 * Sends keyword-search and item-info GET requests and hands each reply to the view as a
 * DistributionView. Every request shows loading first, and both its error and data callbacks
 * dismiss it. In the keyword search, the page number decides which view method gets the result. In
 * the item request, typeId and postion are passed back unchanged so the view can match the reply
 * to its request.
 */
package com.renvitec.doctor.presenters.distribution

import android.util.ArrayMap
import com.google.gson.JsonObject
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.framework.BasePresenter
import com.renvitec.doctor.mvvm.view.distribution.DistributionView
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.httpGet
import com.renvitec.net.job.JobManagerHolder
import com.lorritor.support.rxintegration.mvp.RxViewInterface

/**
 * Description ： 搜索
 */
class GoodsSearchPresenter(view: RxViewInterface?) :
    BasePresenter(view), DistributionContract {
    /**
     * 在售微商品或特卖商品关键字搜索
     * @param key    药品名称
     * @param pageNum  页码
     * @param pageSize  每页条数
     */
    override fun bindDoctor(key: String, pageNum: Int, pageSize: Int) {
        view.showLoading()
        val params = ArrayMap<String, String>()
        params["pageSize"] = pageSize.toString()
        params["key"] = key
        params["pageNum"] = pageNum.toString()

    val url = "/item/sales_items".toPlatform0Url()
    val jobId = JobManagerHolder.createGlobalTracker()

    // On failure, page 1 clears the recommend result with null, while later pages pass null with
    // true to showSalesResult. The view must implement DistributionView or the cast throws. The
    // lambda returns false to httpGet.
    val isHttpError: (HttpInfo) -> Boolean = { httpInfo ->
        view.dismissLoading()
        ToastHelper.showDefault(httpInfo.message)
        if (pageNum == 1) {
            (view as DistributionView).showRecommendResult(null)
        } else {
            (view as DistributionView).showSalesResult(null, true)
        }
        false
    }

    // For example, pageNum 1 sends the data to showRecommendResult, and pageNum 2 or higher sends
    // it to showSalesResult.
    val onDataBack: (JsonObject) -> Unit = { data ->
        view.dismissLoading()
        if (pageNum == 1) {
            (view as DistributionView).showRecommendResult(data)
        } else {
            val notify = data.isJsonArray
            (view as DistributionView).showSalesResult(data, notify)
        }
    }

        httpGet<JsonObject>(
            url, jobId, params,
            isHttpError = isHttpError,
            onDataBack = onDataBack
        )
    }

    /**
     * 获取商品信息
     * itemId, typeId 商品ID
     */
    override fun submitInvite(itemId: String, typeId: String, postion: Int) {
        view.showLoading()
        val params = ArrayMap<String, String>()
        params["itemId"] = itemId
        params["typeId"] = typeId

        val url = "/item/getItemInfo".toPlatform0Url()
        val jobId = JobManagerHolder.createGlobalTracker()

        // The third argument is true here and false on success, so the view can tell a failed
        // lookup from a loaded one.
        val isHttpError: (HttpInfo) -> Boolean = { httpInfo ->
            view.dismissLoading()
            (view as DistributionView).showSearchResult(typeId, null, true, postion)
            ToastHelper.showDefault(httpInfo.message)
            false
        }

        val onDataBack: (JsonObject) -> Unit = { data ->
            view.dismissLoading()
            (view as DistributionView).showSearchResult(typeId, data, false, postion)
        }

        httpGet<JsonObject>(
            url, jobId, params,
            isHttpError = isHttpError,
            onDataBack = onDataBack
        )
    }
}
