package com.renvitec.doctor.models.entity

/**
 * A follow-up sent from a template (/flup/saveFollowup): its text and title, the doctor, the
 * template, whether it goes to all patients, and the chosen patients and groups.
 */
data class SaveFollowupParam(
    val content: String,
    val title: String,
    val doctorId: String,
    val templateId: String,
    val isAll: Boolean,
    val patientIds: List<String>,
    val groupIds: List<String>,
)
