/*
 * Mutable, Serializable holder for one question and its answer; every property is nullable and
 * starts as null.
 */
package com.renvitec.doctor.models.entity.doc_qa

import java.io.Serializable

class QuestionDetailData :Serializable{
    var question:String?=null
    var answer:String?=null
    /**
     * Null means no pictures were set, which differs from an empty list.
     */
    var pictureUrls:List<String>?=null

    /**
    问题标识
     */
    var questionId:String?=null
    /**

    答案标识
     */
    var answerId:String?=null
    /**

    医生用户id
     */
    var doctorUserId:String?=null

    var status:String?=null

    /**
    问题描述类型ID
     */
    var questionType:String?=null
    /**
     *     问题描述类型名称
     */
    var questionTypeName:String?=null

}
