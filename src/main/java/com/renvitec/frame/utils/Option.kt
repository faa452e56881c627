package com.renvitec.frame.utils

/**
 *
 * @description  类似 Option 的结果：NoneOption 表示没有值，SuccessResult 表示有值，用于根据某些条件决定是否执行某个流程。
 *
 */
sealed class Option<out T>
