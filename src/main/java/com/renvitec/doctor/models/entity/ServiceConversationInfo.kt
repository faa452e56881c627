package com.renvitec.doctor.models.entity

/** The consultation-service list's rows are the consultations themselves. */
typealias ServiceConversationInfo = ConsultationInfo
