/*
 * Builds an Option from a condition and unwraps it with a fallback; each block runs only on the
 * branch that needs it.
 */
package com.renvitec.frame.utils

fun <T> Option<T>.getOrElse(block: () -> T): T = when (this) {
    is NoneOption -> block()
    is SuccessResult -> data
}

fun <T> someIf(condition: Boolean, block: () -> T): Option<T> = if (condition){
    SuccessResult(block())
} else {
    NoneOption
}

fun <T> someUnless(condition: Boolean, block: () -> T): Option<T> = if (condition){
    NoneOption
} else {
    SuccessResult(block())
}
