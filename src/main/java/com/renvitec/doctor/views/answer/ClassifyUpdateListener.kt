/*
 * Callback contract with a single no-argument onUpdate notification.
 */
package com.renvitec.doctor.views.answer

interface ClassifyUpdateListener {
    fun onUpdate()
}
