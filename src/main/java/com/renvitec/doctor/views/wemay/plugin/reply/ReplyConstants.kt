/*
 * Declares one compile-time string constant for this reply package.
 */
package com.renvitec.doctor.views.wemay.plugin.reply

const val TEMPLATE_DATA = "templateData"
