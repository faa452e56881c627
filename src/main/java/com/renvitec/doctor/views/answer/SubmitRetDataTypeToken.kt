/*
 * Gson type token capturing SubmitRetData, assigned to RequestHolder.type before submission.
 */
package com.renvitec.doctor.views.answer

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.doc_qa.SubmitRetData

class SubmitRetDataTypeToken : TypeToken<SubmitRetData>() {}
