/*
 * Stores whether the privacy agreement was accepted, as one boolean under a fixed SpHelper key.
 * isAgreed reports false until setAgreed writes a value.
 */
package com.renvitec.doctor.utils.privacy

import android.content.Context
import com.renvitec.base.util.SpHelper

/**
 * Privacy agreement semantics
 *
 */
@Deprecated(message = "not use this for SharedPreference opation")
class PrivacyAgreement {

    companion object PrivacyAgreementStore {

        fun isAgreed(ctx: Context?): Boolean {
            return SpHelper.getInstance().getBoolean("share_preference_privacy_agreement_key", false)
        }

        fun setAgreed(ctx: Context?, read: Boolean) {
            SpHelper.getInstance().putBoolean("share_preference_privacy_agreement_key", read)
        }
    }
}
