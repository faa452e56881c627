package com.renvitec.fetal.model

/**
 * CTG 评分明细 (报告详情 scoringDetails 字段中的 JSON)
 * result: "各项原始值,...@各项得分,..."; totalscore: 总分区间 [低, 高]; type: 各项报警类型; advise: 建议文案下标
 */
class ScoringDetails {
    var result: String = ""
    /**
     * The default sizes are two bounds, six item types and three advice indices.
     */
    var totalscore: IntArray = IntArray(2)
    var type: IntArray = IntArray(6)
    var asctype: Int = 0
    var advise: IntArray = IntArray(3)
}
