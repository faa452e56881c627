/*
 * Factory functions that return preset LceState objects for common loading situations, leaving
 * every field they don't name at its LceState default. The three LiveData variants pick a preset
 * from whether the LiveData already holds a value.
 */
package com.renvitec.net.base

import androidx.lifecycle.LiveData

fun pullLoading(notShowContentWhenSuccess: Boolean = false): LceState {
    return LceState(
        showListLoading = LceListLoading.PULL_LOADING,
        notShowContentWhenSuccess = notShowContentWhenSuccess
    )
}

/**
 *
 * ENG: show normal loading
 * CHN: 显示普通的加载状态
 *
 */
fun dialogLoading(showLoadingDialog: Boolean, showContentWhenNormalLoading: Boolean = false): LceState {

    // Unlike the other presets, this one also sets notShowContentWhenSuccess to true.
    return LceState(
        showContentWhenNormalLoading = showContentWhenNormalLoading,
        notShowContentWhenSuccess = true,
        showLoadingDialog = showLoadingDialog,

        )
}


fun contentLoading(): LceState {
    return LceState(
        showContentWhenNormalLoading = true
    )
}

fun dialogState(): LceState {
    return LceState(
        showLoadingDialog = true
    )
}

fun notStarted(): LceState {
    return LceState(
        notStartLce = true
    )
}


/**
 * Passing true marks the request as a load-more; passing false treats it as a pull-to-refresh.
 */
fun loadMoreState(loadMore: Boolean): LceState {
    return LceState(
        showListLoading = if (loadMore) LceListLoading.LOAD_MORE else LceListLoading.PULL_LOADING
    )
}

fun pullLoadingOrDefault(showListPullLoading: Boolean = false): LceState {
    return if (showListPullLoading) LceState(
        showListLoading = LceListLoading.PULL_LOADING
    ) else LceState()
}

/**
 * A null value shows the loading dialog, and a present value skips this request's loading display.
 */
fun lceFromLiveData(data: LiveData<*>): LceState {
    return if (data.value == null) LceState(showLoadingDialog = true) else LceState(notStartLce = true)
}

/**
 * This is the reverse of the dialog choice above: plain defaults when empty, and the dialog only
 * once a value exists.
 */
fun lceFromLiveDataDialog(data: LiveData<*>): LceState {
    return if (data.value == null) LceState() else LceState(showLoadingDialog = true)
}

fun lceFromLiveDataStart(data: LiveData<*>): LceState {
    return if (data.value == null) LceState() else LceState(notStartLce = true)
}
