/*
 * The single empty Option, typed Nothing so it fits any Option<T>.
 */
package com.renvitec.frame.utils

object NoneOption : Option<Nothing>()
