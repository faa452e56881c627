package com.renvitec.doctor.models.entity

/** A chat plugin's action (code, jump type and data) is the chat tools' ActionInfo. */
typealias ChatPluginActionInfo = ActionInfo
