/*
 * Holds the assistant screens' endpoint addresses as lazily built strings. Each property passes a
 * fixed path to toPlatform0Url or toPlatform4Url on its first read and keeps that result for later
 * reads, so each conversion runs at most once.
 */
package com.renvitec.doctor.views.assistant.url

import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.net.toPlatform4Url

/**
 * 医助
 */
object AssistantUrl {

    /**
     * Built with toPlatform4Url, while the detail and institution-switch addresses use
     * toPlatform0Url.
     */
    val rewardRemindUrl: String by lazy {
        "/salescenter/api/bd/v1/salesreward/rewardRemind".toPlatform4Url()
    }

    /**
     * 获取医助数据
     */
    val assistantDetailUrl: String by lazy {
        "/assistant/detail".toPlatform0Url()
    }

    /**
     * 切换机构
     */
    val changeHospitalUrl: String by lazy {
        "/assistant/inst/select".toPlatform0Url()
    }

    /**
     * The index icon list address, under the assistant-doctor path.
     */
    val assistantIndexIconListUrl: String by lazy {
        "/doctorassistant/assistant-doctor/index-icon-with-plan-list".toPlatform4Url()
    }

    /**
     * Shares the assistantService/plan prefix with the next two addresses, differing only in the
     * last segment.
     */
    val assistantServiceListUrl: String by lazy {
        "/doctorassistant/assistantService/plan/assistantServiceList".toPlatform4Url()
    }

    /**
     * Fetches plan items by date.
     */
    val listAssistantItemByDateUrl: String by lazy {
        "/doctorassistant/assistantService/plan/listAssistantItemByDate".toPlatform4Url()
    }

    /**
     * 完成清单
     */
    val completeChecklistUrl: String by lazy {
        "/doctorassistant/dachecklistService/complete_checklist".toPlatform4Url()
    }

    /**
     * 保存医助
     */
    val saveAssistantPlanUrl: String by lazy {
        "/doctorassistant/assistantService/plan/saveAssistantPlan".toPlatform4Url()
    }

    /**
     * 获取我的标签列表
     */
    val listIndexUrl: String by lazy {
        "/doctorassistant/label/list_index".toPlatform4Url()
    }

    /**
     * 新增标签
     */
    val addRemarkUrl: String by lazy {
        "/doctorassistant/label/add_remark".toPlatform4Url()
    }

    /**
     * Sits under inhospitalService and is built with toPlatform4Url, like the other
     * doctorassistant paths.
     */
    val assistantPlanReceptionUrl: String by lazy {
        "/doctorassistant/inhospitalService/assistant_plan_reception".toPlatform4Url()
    }

}
