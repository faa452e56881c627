/*
 * Subclassing TypeToken preserves the LabelInfo type argument of List despite erasure.
 */
package com.renvitec.doctor.views.assistant.viewmodel

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.views.assistant.model.LabelInfo

class RemarkTypeToken : TypeToken<List<LabelInfo?>?>()
