package com.renvitec.doctor.views.quik

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.FastReplyInfo

/**
 * @file FastReplyInfoTypeToken.kt
 */
class FastReplyInfoTypeToken : TypeToken<FastReplyInfo>()
