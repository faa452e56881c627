/*
 * Callback notified with the newly current institution after the portal institution changes.
 */
package com.renvitec.base.net.organization

import com.renvitec.base.entity.InstitutionItem

interface InstitutionChangeListener {
    fun onInstitutionChanged(currentInstitutionItem: InstitutionItem)
}
