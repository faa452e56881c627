package com.renvitec.doctor.models.entity

/** The phone number card sent into a chat with a prescription. */
data class PhoneData(val phoneNumber: String?)
