/*
 * Holds the detail of one report as received, under detailsResult.data. It also carries the
 * client-side score table and the advice request body, and ScoreDetail is the scdetail part of
 * that body.
 */
package com.renvitec.fetal.model

/**
 * 报告详情; tableList 与 advice 由客户端按评分明细生成
 */
class ReportDetailsResponse {
    /**
     * The detail sits two levels down, at detailsResult.data, and either level may be null.
     */
    var detailsResult: DetailsResult? = null

    /** CTG 评分表 (按行排列的单元格文字) */
    var tableList: List<String>? = null

    /** 提交医生建议时的请求体 */
    var advice: Advice? = null

    class DetailsResult {
        var data: DetailData? = null
    }

    class DetailData {
        var mid: String? = null
        var score: Int = 0
        /** 评分明细 JSON, 解析后替换为建议文字 */
        var scoringDetails: String? = null
        var mp3Url: String? = null
        var fhrUrl: String? = null
        var createTime: String? = null
        /** 已提交的医生建议 */
        var doctorAdvice: String? = null
    }

    class ScoreDetail {
        var sc4: List<Int> = ArrayList()
        var scorer: String? = null
    }

    class Advice {
        var report: AdviceReport? = null

        class AdviceReport {
            var mid: String? = null
            var score: Int = 0
            var scdetail: ScoreDetail? = null
            /** 医生建议 */
            var content: String? = null
        }
    }
}
