/*
 * Keeps a name and a password, and each assignment to either one posts an AuthInfoData to result.
 * That object pairs the current name with a masked password. The initial values are not posted
 * until one of the setters runs.
 */
package com.renvitec.doctor.mvvm.vm.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renvitec.doctor.mvvm.model.AuthInfoData

class MaskedInputViewModel : ViewModel() {
    var result:MutableLiveData<AuthInfoData> = MutableLiveData()

    var name: String = "Honghu"
        set(value) {
            // The field is assigned before posting, so the posted data already holds the new
            // value.
            field = value
            result.postValue(
                AuthInfoData(
                    value,
                    maskPassword(password)
                )
            )
        }

    var password: String = ""
        set(value) {
            field = value
            result.postValue(
                AuthInfoData(
                    name,
                    maskPassword(value)
                )
            )
        }

    /**
     * Each character becomes one asterisk, so "abc" gives "***" and an empty password gives an
     * empty string.
     */
    private fun maskPassword(originalPassword: String): String {
        // 用星号替换密码中的每个字符，原文不可见
        return "*".repeat(originalPassword.length)
    }
}
