/*
 * Gson type token capturing QuestionDetailData, used by the question-detail closure.
 */
package com.renvitec.doctor.views.answer

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.doc_qa.QuestionDetailData

class QuestionDetailFetchTypeToken : TypeToken<QuestionDetailData>() {}
