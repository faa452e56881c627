package com.renvitec.doctor.models.entity

/** Opens ("1", with the rounds given) or closes ("0") the free follow-up of a group consultation. */
data class TeamFollowUpParam(val targetId: String, val type: String, val round: Int)
