package com.renvitec.net.annotation

/**
 * Api名字
 */
@Target(AnnotationTarget.CLASS,AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiName(val name: String = "")
