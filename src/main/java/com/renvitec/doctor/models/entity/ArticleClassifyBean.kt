/*
 * A serializable article category: the constructor sets the id and name, and selected starts as
 * false.
 */
package com.renvitec.doctor.models.entity

import java.io.Serializable

class ArticleClassifyBean(id: String?, name: String?) : Serializable {
    var classifyId: String? = null
    var name: String? = null
    var selected: Boolean? = false

    init {
        classifyId = id
        this.name = name
    }
}
