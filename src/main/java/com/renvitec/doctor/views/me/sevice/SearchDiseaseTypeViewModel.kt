/*
 * Sends GET requests for disease labels to one endpoint resolved by toPlatform0Url and passes the
 * parsed DiseaseLabelList to the caller's callback. An empty hotSign with a keyword searches,
 * while hotSign "1" asks for the hot list; HTTP errors show their message as a toast.
 */
package com.renvitec.doctor.views.me.sevice

import android.app.Application
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.entity.DiseaseLabelList
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.httpGet
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 *
 * 搜索疾病类型的viewmodel
 */
class SearchDiseaseTypeViewModel(application: Application) : BaseLceViewModel(application) {

    /**
     *
     * 查询疾病类型
     */
    fun initSearch(searchKey: String, success: ((DiseaseLabelList) -> Unit)) {
        val paramMap: HashMap<String, String> = HashMap()
        try {
            // URLEncoder uses form encoding, so "a b" becomes "a+b" and each non-ASCII character
            // becomes percent-escaped UTF-8 bytes.
            val value = URLEncoder.encode(searchKey, "utf-8")//对中文进行URL编码
            paramMap.put("keyword", value)
        } catch (e: UnsupportedEncodingException) {
            // If encoding fails, keyword is left out and the request still goes out with only
            // hotSign.
            e.printStackTrace()
        }
        paramMap.put("hotSign", "")
        httpGet<DiseaseLabelList>("/common/disease_label/query".toPlatform0Url(), this, params = paramMap, isHttpError = {
            ToastHelper.showError(it.message)
            false
        }, onDataBack = {
            success(it)
        })
    }

    //热门疾病类型
    fun onLoadFirstData(success: (DiseaseLabelList) -> Unit) {
        val paramMap: HashMap<String, String> = HashMap()
        // No keyword is sent here; hotSign "1" alone selects the hot list.
        paramMap.put("hotSign", "1")
        httpGet<DiseaseLabelList>("/common/disease_label/query".toPlatform0Url(), this, params = paramMap, isHttpError = {
            ToastHelper.showError(it.message)
            false
        }, onDataBack = {
            success(it)
        })
    }
}
