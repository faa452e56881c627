package com.renvitec.doctor.mvvm.view.web.bridge

/**
 * 页面状态回调 (ProviderRegistry.dispatchLifeState: onResume → started, onPause → finished, onDestroy → error)
 */
interface WebPageCallback {
    fun onPageStarted()

    fun onPageFinished()

    /**
     * Per dispatchLifeState, this also runs on the page's onDestroy, not only after a load error.
     */
    fun onPageError()
}
