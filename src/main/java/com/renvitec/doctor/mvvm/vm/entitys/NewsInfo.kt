package com.renvitec.doctor.mvvm.vm.entitys

/**
 * 新闻详情（/doctor/doctor_news_record）。
 */
data class NewsInfo(
    val doctorNewsDetailVo: DoctorNewsDetailVo = DoctorNewsDetailVo()
) {
    /** type 为 1 时 content 是正文，否则打开分享链接；分享链接含 %newsId、%userCode、%isShare 占位。 */
    data class DoctorNewsDetailVo(
        val newsId: String = "",
        val title: String = "",
        val introduction: String = "",
        val image: String = "",
        val type: Int = 0,
        val content: String = "",
        val shareLink: String = ""
    )
}
