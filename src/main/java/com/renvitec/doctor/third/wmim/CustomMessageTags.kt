package com.renvitec.doctor.third.wmim

/**
 * IM 自定义消息的 Tag 定义。
 */
object CustomMessageTags {
    /**
     * Info-notification tag. filter and prepare compare objectName against this exact string.
     */
    const val INFO_NTF_TAG = "RC:InfoNtf"
}
