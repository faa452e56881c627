/*
 * Describes one question category; parentCode points to another entry's code, so categories nest.
 */
package com.renvitec.doctor.models.entity.doc_qa

data class QuestionTypeData(
        /**
         *     分类编码
         */
        var code:String,
        /**
         *     分类名称
         */
        var name:String,
        /**
         *     上级编码
         */
        var parentCode:String

        )
