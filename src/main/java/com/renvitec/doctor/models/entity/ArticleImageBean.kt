/*
 * A LocalMedia subclass that adds a web URL, a position and an add flag, all set by its single
 * constructor.
 */
package com.renvitec.doctor.models.entity

import com.luck.picture.lib.entity.LocalMedia

class ArticleImageBean : LocalMedia {
    var webUrl: String? = null
    var pos: Int = 0
    var isAddFlag: Boolean = false

    constructor(pos: Int, webUrl: String?, isAddFlag: Boolean) {
        this.webUrl = webUrl
        this.pos = pos
        this.isAddFlag = isAddFlag
    }
}
