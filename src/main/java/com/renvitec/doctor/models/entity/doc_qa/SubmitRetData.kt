/*
 * Serializable result of a submission, holding only the returned question identifier.
 */
package com.renvitec.doctor.models.entity.doc_qa

import java.io.Serializable

    data class SubmitRetData(var questionId:String):Serializable{


    }
