package com.renvitec.tools.permission.callbacks

/**
 * <p>
 * Description: 授权成功回调 <br>
 */
fun interface SuccessCallback {
    /**
     * Takes no arguments; called once authorization has succeeded.
     */
    fun onSuccess()
}
