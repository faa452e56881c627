package com.renvitec.doctor.models.entity

/** The patients of a private or group consultation are the chat's patient cards. */
typealias PrivateChatPatientInfo = CustomerProfile
