package com.renvitec.doctor.presenters.wemay.message

/**
 * What the screens ask of WemayMessagePresenters.
 */
interface WemayMessageContract {
    fun fetchWemayMessage()

    /**
     * type picks the message kind, paged by pageNum and pageSize.
     */
    fun fetchTypeMessages(type: String, pageNum: Int, pageSize: Int)
}
