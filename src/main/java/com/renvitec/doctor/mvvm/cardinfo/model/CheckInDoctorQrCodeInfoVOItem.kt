/*
 * Holds a doctor's QR-code card data as Gson reads it. Each property takes the JSON key named in
 * its @SerializedName. Every field is a nullable String, so an absent key leaves that field null.
 */
package com.renvitec.doctor.mvvm.cardinfo.model

import com.google.gson.annotations.SerializedName

data class CheckInDoctorQrCodeInfoVOItem(
		@SerializedName("departmentName") val departmentName: String?,
		@SerializedName("doctorHomePage") val doctorHomePage: String?,
		@SerializedName("doctorName") val doctorName: String?,
		@SerializedName("doctorUserId") val doctorUserId: String?,
		@SerializedName("hospitalName") val hospitalName: String?,
		@SerializedName("phone") val phone: String?,
		@SerializedName("photo") val photo: String?,
		@SerializedName("professionTitleName") val professionTitleName: String?,
		@SerializedName("qrcode") val qrcode: String?,
		@SerializedName("shareDoctorQrcode") val shareDoctorQrcode: String?
)
