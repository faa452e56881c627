/*
 * Wraps the list of question categories returned as one page.
 */
package com.renvitec.doctor.models.entity.doc_qa

data class QuestionTypePage(var items:List<QuestionTypeData>)
