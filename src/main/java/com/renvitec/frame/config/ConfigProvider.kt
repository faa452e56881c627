/*
 * Contract for filling a ConfigBean from a host's annotations and reading it.
 */
package com.renvitec.frame.config

interface ConfigProvider {
    fun requireConfigBean(): ConfigBean
    fun applyAnnotations(host: Any)
}
