/*
 * A SupplementInputItem whose reported item type follows a mutable display state.
 */
package com.renvitec.doctor.mvvm.model.imagefill

class UploadImageItem  /*
    初始化图片校验子项 */
    : SupplementInputItem() {

    companion object {
        /*
        待补充
     */
        const val VIEW_TYPE_WAIT_FILL = 0
        /*
        已补充
     */
        const val VIEW_TYPE_FILL_SUCC = 1
    }


    /*
    显示类型[待补充/已补充]
     */
    var showType = VIEW_TYPE_WAIT_FILL

    // Setting showType to VIEW_TYPE_FILL_SUCC (1) switches the reported type away from the default
    // VIEW_TYPE_WAIT_FILL (0).
    override val itemType: Int
        get() = showType



}
