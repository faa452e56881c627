/*
 * Observes nullable LiveData but runs the action only for non-null values, skipping null
 * emissions.
 */
package com.renvitec.frame.utils

import androidx.annotation.NonNull
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * 对象为非空时执行某些操作
 */
fun <T : Any> MutableLiveData<T?>.observeNonNull(@NonNull owner: LifecycleOwner, action: (T) -> Unit) {
    observe(owner) { it?.let(action) }
}
