/*
 * Holds the state of a screen listing recorded HTTP calls: a paged list in listState, display
 * toggles persisted through PreferenceUtils, and filter, search and UI flags as LiveData. refresh
 * resets to page 0 and loadMore advances one page. Both mark listState as loading and call
 * loadData, which queries one page with the current filters and then replaces or extends the list.
 * Each filter setter and the debounced search end in refresh, and init runs it once.
 */
package com.renvitec.net_ui

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvitec.net_ui.db.HttpInformation
import com.renvitec.net_ui.db.MonitorHttpInformationDatabase
import com.renvitec.net_ui.list.model.MonitorListUiState
import com.renvitec.net_ui.utils.PreferenceUtils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MonitorMainViewModel : ViewModel() {

    private val pageSize: Int = 20;

    /**
     * Starts with loading = true, so loadMore does nothing until the first loadData finishes and
     * clears the flag.
     */
    val listState =
        MutableStateFlow(MonitorListUiState(loading = true))
    private var page = 0

    /**
     * Each toggle starts from its stored preference, defaulting to true, and its setter writes
     * both the LiveData and the preference.
     */
    val showCallSuccess =
        MutableLiveData(PreferenceUtils.getBoolean(PreferenceUtils.showCallSuccessKey, true))
    val httpTimeEnabled = MutableLiveData(PreferenceUtils.getBoolean(PreferenceUtils.httpTimeKey, true))
    val httpMethodEnabled = MutableLiveData(PreferenceUtils.getBoolean(PreferenceUtils.httpMethodKey, true))
    val httpRequestTimeEnabled =
        MutableLiveData(PreferenceUtils.getBoolean(PreferenceUtils.httpRequestTimeKey, true))

    val detailVisible = MutableLiveData<Boolean>()
    val hasMoreFlag = MutableLiveData<Boolean>()
    val urlFilter = MutableLiveData<String>()
    val selectedHttpInfo = MutableLiveData<HttpInformation?>()
    val searchWord = MutableLiveData<String>()
    val hostFilter = MutableLiveData<String>()
    val coroutinesList = MutableLiveData<List<String>?>()
    val pathFilter = MutableLiveData<String>()
    var currentSearchJob: Deferred<*>? = null
    val openDrawer = MutableLiveData<Boolean>()
    val showDbId = MutableLiveData(false)
    val searchVisible = MutableLiveData(false)
    val mDialogTitleLiveData = MutableLiveData<String>()


    init {
        refresh()
    }

    fun showCoroutinesList() {
        viewModelScope.launch {
            coroutinesList.value =
                MonitorHttpInformationDatabase.instance.httpInformationDao().runQuery()
        }
    }

    fun updateCurrentSearchWord(searchData: String?) {
        // The word is stored before the delay, so the refresh that finally runs reads the latest
        // one; typing a and then ab within 200 ms cancels the first job and queries only ab.
        searchWord.value = searchData
        currentSearchJob?.cancel()
        // wait briefly so that fast typing triggers only one reload
        currentSearchJob = this.viewModelScope.async {
            delay(200)
            refresh()
        }
    }


    fun setHttpMethodEnabled(enabled: Boolean) {
        httpMethodEnabled.value = enabled
        PreferenceUtils.putBoolean(PreferenceUtils.httpMethodKey, enabled)
    }

    fun setHttpRequestTimeEnabled(enabled: Boolean) {
        httpRequestTimeEnabled.value = enabled
        PreferenceUtils.putBoolean(PreferenceUtils.httpRequestTimeKey, enabled)
    }

    fun setShowCallSuccess(enabled: Boolean) {
        showCallSuccess.value = enabled
        PreferenceUtils.putBoolean(PreferenceUtils.showCallSuccessKey, enabled)
    }

    fun setHttpTimeEnabled(enabled: Boolean) {
        httpTimeEnabled.value = enabled
        PreferenceUtils.putBoolean(PreferenceUtils.httpTimeKey, enabled)
    }

    fun clearData() {
        // Runs on the IO dispatcher. After the table is cleared, the list is emptied and marked
        // complete, so loadMore stops requesting pages until refresh.
        this.viewModelScope.launch(Dispatchers.IO) {
            MonitorHttpInformationDatabase.instance.httpInformationDao().clearAll()
            listState.update {
                it.copy(
                    list = emptyList(),
                    loading = false,
                    loadingMore = false,
                    isComplete = true
                )
            }
        }
    }

    private fun loadData() {
        this.viewModelScope.launch {
            val urlFilter = this@MonitorMainViewModel.urlFilter.value ?: ""
            val hostFilter = this@MonitorMainViewModel.hostFilter.value ?: ""
            val searchWord = this@MonitorMainViewModel.searchWord.value ?: ""
            val pathFilter = this@MonitorMainViewModel.pathFilter.value ?: ""
            val list = MonitorHttpInformationDatabase.instance.httpInformationDao().queryPage(
                page,
                pageSize,
                urlFilter,
                hostFilter,
                searchWord,
                pathFilter
            )
            // A page shorter than pageSize ends the list: with pageSize 20, a page of 20 rows
            // leaves isComplete false so loadMore may continue, while 7 rows sets it true.
            val hasNext = list.size < pageSize
            // Page 0 replaces the shown list and later pages are appended to it; both loading
            // flags are cleared either way.
            listState.update {
                it.copy(
                    list = if (page == 0) list else listState.value.list + list,
                    loading = false,
                    loadingMore = false,
                    isComplete = hasNext
                )
            }
        }
    }

    fun loadMore() {
        // Ignored during any load or once complete, so page advances only after the previous load
        // has finished.
        if (listState.value.loading || listState.value.loadingMore || listState.value.isComplete) return
        page++
        listState.update { it.copy(loadingMore = true) }
        loadData()
    }


    fun refresh() {
        // Page 0 makes loadData replace the list instead of appending, and clearing isComplete
        // lets loadMore run again.
        page = 0
        listState.update { it.copy(loading = true, loadingMore = false, isComplete = false) }
        loadData()
    }

    fun drawerOpened() {
        openDrawer.value = false
    }

    fun showSearch() {
        searchVisible.value = true
    }

    fun dismissDetail() {
        detailVisible.value = null
    }

    fun setPathFilter(path: String?) {
        // Null or empty input stores null, which loadData passes to queryPage as an empty string;
        // the host and URL setters below work the same way.
        if (TextUtils.isEmpty(path)) {
            pathFilter.value = null
            refresh()
            return
        }
        pathFilter.value = path
        refresh()
    }

    fun setHostFilter(host: String?) {
        if (TextUtils.isEmpty(host)) {
            hostFilter.value = null
            refresh()
            return
        }
        hostFilter.value = host
        refresh()
    }

    fun setUrlFilter(url: String?) {
        if (TextUtils.isEmpty(url)) {
            urlFilter.value = null
            refresh()
            return
        }
        urlFilter.value = url
        refresh()
    }

}
