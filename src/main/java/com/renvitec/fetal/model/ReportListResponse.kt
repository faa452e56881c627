/*
 * Holds a report count and a list of fetal monitoring report summaries, each with ids, patient
 * name, creation time, duration in seconds, score, read status and links to its audio and data
 * files.
 */
package com.renvitec.fetal.model

/**
 * 胎心监护报告列表
 */
class ReportListResponse {
    var total: Int = 0
    var list: List<ReportSummary> = ArrayList()

    /** 一份报告的摘要 */
    class ReportSummary {
        var mid: String? = null
        var p_uid: String? = null
        var patientName: String? = null
        var createTime: String? = null
        /** 监护时长 (秒) */
        var duration: Int = 0
        var score: Int = 0
        /** 0 待解读, 1 已解读 */
        var status: String? = null
        var mp3Url: String? = null
        var fhrUrl: String? = null
    }
}
