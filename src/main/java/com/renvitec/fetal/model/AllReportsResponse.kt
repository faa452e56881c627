/*
 * One page of report summaries with the overall total; pageNo defaults to 1.
 */
package com.renvitec.fetal.model

/**
 * 某孕妇的全部报告 (分页)
 */
class AllReportsResponse {
    var total: Int = 0
    var pageNo: Int = 1
    var list: List<ReportListResponse.ReportSummary> = ArrayList()
}
