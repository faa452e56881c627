/*
 * Keeps the page counter for a list and splits results into two LiveData streams: first-page loads
 * reset the counter and go to firstPageData, and load-more results go to loadMoreData. Subclasses
 * only fetch a page in loadData and report its items and an end flag.
 */
package com.renvitec.doctor.views.wemay.team

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.LceState
import com.renvitec.net.base.loadMoreState

abstract class BaseWMListViewModel<T>(application: Application) :
    BaseLceViewModel(application) {

    val firstPageData: MutableLiveData<Pair<List<T>, Boolean>> = MutableLiveData()
    val loadMoreData: MutableLiveData<Pair<List<T>, Boolean>> = MutableLiveData()
    private var pageNum = 1
    open var pageSize = 20

    fun clearFirstPage() {
        firstPageData.value = emptyList<T>() to false
    }

    /**
     * 获取数据列表
     */
    fun onLoadFirstData(loadMore: Boolean) {
        if (!loadMore) {
            pageNum = 1
        }
        val map = HashMap<String, String>()
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()

        val lce = loadMoreState(loadMore)

        // pageNum advances only when loadData invokes this callback; for example, after a refresh,
        // page 1 loads and pageNum becomes 2 for the next load-more.
        loadData(map, lce) { listData, isEnd ->
            pageNum++
            if (!loadMore) {
                firstPageData.value = listData to isEnd
            } else {
                loadMoreData.value = listData to isEnd
            }
        }

    }

    abstract fun loadData(
        params: MutableMap<String, String>,
        lce: LceState,
        loadDataSuccess: (List<T>, Boolean) -> Unit
    )

}
