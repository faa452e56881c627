/*
 * Wraps a successful value as an Option that carries data.
 */
package com.renvitec.frame.utils

class SuccessResult<T>(val data: T) : Option<T>()
