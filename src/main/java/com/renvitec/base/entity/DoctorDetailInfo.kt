/*
 * Holds a doctor's profile as all-nullable fields and derives display values from them. Status
 * checks compare fields against shared constants, one method joins practice entries into a single
 * string, and another picks icon values from the auth status.
 */
package com.renvitec.base.entity

import android.text.TextUtils
import androidx.annotation.Keep

@Keep
data class DoctorDetailInfo(
        val authStatus: String? = null,
        val authStatusDesc: String? = null,
        val avatarUrl: String? = null,
        val departmentId: Int? = null,
        val departmentName: String? = null,
        val institutionId: Int? = null,
        val institutionName: String? = null,
        val name: String? = null,
        val profession: Int? = null,
        val professionName: String? = null,
        val professionTitle: Int? = null,
        val professionTitleName: String? = null,
        val skill: String? = null,
        val summary: String? = null,
        val practiceStatus: Int? = null,//0:非执业,1:有执业
        val medicalPractices: List<MedicalPractice>? = null


) {
    fun iAudited(): Boolean {
        // A null authStatus gives false unless the constant is itself null.
        return authStatus == AUTH_STATUS_OK
    }

    fun isStatusNormal(): Boolean {
        return practiceStatus == PRACTICE_STATUS_OK
    }

    fun noInstitution(): Boolean {
        return institutionId == NO_INSTITUTION
    }

    fun practiceInfoList(): String {
        val result = StringBuilder()
        medicalPractices?.forEach {
            // Empty or null departmentName appends only the institution name.
            if (TextUtils.isEmpty(it.departmentName)) {
                result.append(it.institutionName)
            } else {
                result.append(it.institutionName)
                    .append(",")
                    .append(it.departmentName)
            }
        }
        // Entries are joined with nothing between them, so "A,B" followed by "C" gives "A,BC";
        // null or empty medicalPractices gives "".
        return result.toString()
    }

    /**
     *  authStatus 0:待审核,1:驳回,2:通过
     */
    fun statusImg(ic_certification: Int, ic_youjiantou1: Int): Pair<Int, Int> {
        // Returns (certification, arrow) values, where the caller's arguments or 0 fill each slot.
        when (authStatus) {
            "0" -> {
                return Pair(0, ic_youjiantou1)
            }
            "1" -> {
                return Pair(0, 0);
            }

            "2" -> {
                return Pair(ic_certification, 0);
            }
        }
        // Null or unlisted statuses get the same pair as "0".
        return Pair(0, ic_youjiantou1);
    }
}
