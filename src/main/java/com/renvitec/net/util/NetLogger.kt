/*
 * Formats network log messages and forwards them to a pluggable printer at one of four levels. The
 * warn, debug, info, error and logJson helpers all funnel into log, which prefixes the net key
 * and, when debugEnabled is set, the thread id and method name. Nothing is printed until a
 * LogPrinter is installed through setLogPrinter or the listener field.
 */
package com.renvitec.net.util

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

object NetLogger {
    private const val TAG = "lib_net"
    var debugEnabled = false

    const val LOG_ERROR = 0
    const val LOG_WARN = 1
    const val LOG_INFO = 2
    const val LOG_DEBUG = 3


    /**
     * While null, every message is silently dropped.
     */
    var listener: LogPrinter? = null

    fun setLogPrinter(printer: LogPrinter) {
        listener = printer
    }

    fun logMessage(netKey: String, isAlive: Boolean, methodName: String) {
        if (isAlive) {
            warn(netKey, "", methodName)
        } else {
            warn(netKey, "", methodName)
        }
    }


    /**
     * 警告日志
     */
    fun warn(netKey: String, text: String?, methodName: String? = null) {
        log(LOG_WARN, netKey, text, methodName)
    }

    /**
     * 调试日志
     */
    fun debug(netKey: String, text: String?, methodName: String? = null) {
        log(LOG_DEBUG, netKey, text, methodName)
    }

    /**
     * 信息日志
     */
    fun info(netKey: String, text: String?, methodName: String? = null) {
        log(LOG_INFO, netKey, text, methodName)
    }

    /**
     * 错误日志
     */
    fun error(netKey: String, text: String?, methodName: String? = null) {
        log(LOG_ERROR, netKey, text, methodName)
    }

    fun logJson(netKey: String, jsonString: String) {
        val gson = GsonBuilder().setPrettyPrinting().create()
        // Malformed JSON makes parseString throw; valid input is re-serialised with indentation
        // and logged at info level under method name parse.
        val je = JsonParser.parseString(jsonString)
        info(netKey, "" + gson.toJson(je), "parse")
    }

    /**
     * 输出日志
     * @param level 日志等级
     * @param errorMessage 日志信息
     * @param methodName 打印日志的方法名称
     */
    fun log(level: Int, netKey: String, errorMessage: String?, methodName: String? = null) {
        var threadId = Thread.currentThread().id
        var msg = ""
        if (debugEnabled) {
            // Example: thread 12, method parse and text ok give "12  parse   ok"; a null method or
            // text appears as the word null here.
            msg = "${threadId}  $methodName   $errorMessage"
        } else {
            // Without debug output, a null text becomes an empty message.
            msg = errorMessage ?: ""
        }
        msg = "$netKey   $msg"
        // Levels outside 0 to 3 print nothing.
        when (level) {
            LOG_ERROR -> {
                listener?.error(TAG, msg)
            }
            LOG_WARN -> {
                listener?.warn(TAG, msg)
            }
            LOG_INFO -> {
                listener?.info(TAG, msg)
            }
            LOG_DEBUG -> {
                listener?.debug(TAG, msg)
            }
        }
    }

    interface LogPrinter {
        fun error(tag: String, msg: String)
        fun warn(tag: String, msg: String)
        fun info(tag: String, msg: String)
        fun debug(tag: String, msg: String)
    }

}
