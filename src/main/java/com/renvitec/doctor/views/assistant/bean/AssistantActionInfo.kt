package com.renvitec.doctor.views.assistant.bean

import com.renvitec.doctor.views.assistant.model.AssistantLink

/** One entry of the assistant workbench header (/doctorassistant/assistant-doctor/index-icon-with-plan-list). */
class AssistantActionInfo : AssistantLink()
