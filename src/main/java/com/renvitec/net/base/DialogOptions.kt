package com.renvitec.net.base

/**
 * Nullable flags; null is not the same as the defaults given here.
 */
class DialogOptions(
    /**
     * show error drawable when request net throw exception
     * ENG: whether is show error container when request error
     * CHN: 请求错误的时候，是否使用ErrorContainer展示
     */
    val isErrorContainerShow: Boolean? = false,
    /**
     * control dialog can cancel when show dialog
     * ENG: set whether is cancel when show loading dialog
     * CHN: 用来控制显示loading的时候，是否可以取消
     */

    val canCancel: Boolean? = true,
    val showToastWhenError: Boolean? = true,
)
