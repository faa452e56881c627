package com.renvitec.doctor.models.entity

/** Opens ("1") or closes ("0") a team chat's follow-up, with the doctor's result note. */
data class TeamFollowupRequest(val targetId: String, val type: String, val result: String)
