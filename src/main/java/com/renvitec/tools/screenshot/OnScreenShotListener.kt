package com.renvitec.tools.screenshot

/**
 * <p>
 * Description: 截屏回调监听 <br>
 */
interface OnScreenShotListener {
    /**
     * Receives the image path read from the media row, which may be null.
     */
    fun onShot(data: String?)
}
