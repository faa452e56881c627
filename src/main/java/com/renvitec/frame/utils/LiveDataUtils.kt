/*
 * Sets the value at once on the main thread; otherwise it posts the value for later delivery.
 */
package com.renvitec.frame.utils

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ThreadUtils

fun <T> MutableLiveData<T>.setValueSafely(t: T) {
    if (ThreadUtils.isMainThread()) {
        value = t
    } else {
        postValue(t)
    }
}
