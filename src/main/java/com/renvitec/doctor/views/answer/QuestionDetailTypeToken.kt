/*
 * Gson type token for QuestionDetailData; the internal constructor keeps creation within this
 * module.
 */
package com.renvitec.doctor.views.answer

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.doc_qa.QuestionDetailData

class QuestionDetailTypeToken internal constructor() : TypeToken<QuestionDetailData>() {}
