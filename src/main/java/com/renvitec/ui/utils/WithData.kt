/*
 * Wraps a value in a BooleanExt subtype so the result carries data.
 */
package com.renvitec.ui.utils

class WithData<out T> constructor(val data: T) : BooleanExt<T>()
