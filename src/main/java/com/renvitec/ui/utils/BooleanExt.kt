/*
 * Lets a Boolean pick between two lambdas, as in cond yes { a } otherwise { b }; only the block
 * that applies runs.
 */
package com.renvitec.ui.utils

sealed class BooleanExt<out T>
object Otherwise : BooleanExt<Nothing>()

infix fun <T> Boolean.yes(block: () -> T): BooleanExt<T> = when {
    this -> {
        WithData(block())
    }
    else -> Otherwise
}

infix fun <T> Boolean.no(block: () -> T): BooleanExt<T> = when {
    this -> Otherwise
    else -> WithData(block())
}

infix fun <T> BooleanExt<T>.otherwise(block: () -> T): T {
    return when (this) {
        is Otherwise -> block()
        is WithData<T> -> this.data
    }
}
