/*
 * Gson-mapped certificate type made of a description and a key code; getLength maps the key to the
 * fixed number length for that certificate type.
 */
package com.renvitec.doctor.models.entity

import com.google.gson.annotations.SerializedName

/**
 *  证件类型
 */
data class CertificateTypeBean(@SerializedName("desc")
                               val desc: String?,
                               @SerializedName("key")
                               val key: String?
) {
    fun getLength(): Int {
        // A null key or any code not listed falls to -1, so callers should check for a negative
        // result before using it as a length.
        return when (key) {
            "06",
            -> {
                15  //15号香港单程证编号
            }

            "04", "05",
            -> {
                18  //18口岸签发入台证、18号大陆居民往来台湾通行证

            }
            "02",  //11香港身份证号
            -> {
                11

            }
            "03",  //8 号澳门身份证

            -> {
                8
            }
            else -> {
                //都不在 说明是未知或者无证件类型
                -1
            }
        }

    }

}
