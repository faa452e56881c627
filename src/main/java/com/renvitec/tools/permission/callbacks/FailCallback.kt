package com.renvitec.tools.permission.callbacks

/**
 * <p>
 * Description: 授权失败回调 <br>
 */
fun interface FailCallback {
    /**
     * Takes no arguments, so an implementer learns only that authorization failed, not which
     * permission caused it.
     */
    fun onFailed()
}
