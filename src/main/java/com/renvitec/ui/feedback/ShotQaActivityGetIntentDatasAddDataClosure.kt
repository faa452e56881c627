/*
 * Picture list entry built with true and an empty image URL.
 */
package com.renvitec.ui.feedback

import com.renvitec.ui.recyclerview.impl.AbsPicData

class ShotQaActivityGetIntentDatasAddDataClosure : AbsPicData(true) {
    override fun getImageUrl() = ""
}
