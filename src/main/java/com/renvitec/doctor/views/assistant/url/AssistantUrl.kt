package com.renvitec.doctor.views.assistant.url

import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.net.toPlatform4Url

/**
 * 医助
 */
object AssistantUrl {

    /**
     * Each URL is built on first read and then reused, so the platform base from toPlatform4Url
     * must already be set up before any of these properties is read.
     */
    val rewardRemindUrl: String by lazy {
        toPlatform4Url("/salescenter/api/bd/v1/salesreward/rewardRemind")
    }

    /**
     * 获取医助数据
     */
    val assistantDetailUrl: String by lazy {
        // Only this URL and changeHospitalUrl use toPlatform0Url; the others go through
        // toPlatform4Url, so the two groups can resolve to different bases.
        toPlatform0Url("/assistant/detail")
    }

    /**
     * 切换机构
     */
    val changeHospitalUrl: String by lazy {
        toPlatform0Url("/assistant/inst/select")
    }

    val assistantIndexIconListUrl: String by lazy {
        toPlatform4Url("/doctorassistant/assistant-doctor/index-icon-with-plan-list")
    }

    val assistantServiceListUrl: String by lazy {
        toPlatform4Url("/doctorassistant/assistantService/plan/assistantServiceList")
    }

    val listAssistantItemByDateUrl: String by lazy {
        toPlatform4Url("/doctorassistant/assistantService/plan/listAssistantItemByDate")
    }

    /**
     * 完成清单
     */
    val completeChecklistUrl: String by lazy {
        // This path uses snake_case segments, unlike the camelCase plan paths nearby, so it must
        // be kept exactly as written.
        toPlatform4Url("/doctorassistant/dachecklistService/complete_checklist")
    }

    /**
     * 保存医助
     */
    val saveAssistantPlanUrl: String by lazy {
        toPlatform4Url("/doctorassistant/assistantService/plan/saveAssistantPlan")
    }

    /**
     * 获取我的标签列表
     */
    val listIndexUrl: String by lazy {
        toPlatform4Url("/doctorassistant/label/list_index")
    }

    /**
     * 新增标签
     */
    val addRemarkUrl: String by lazy {
        toPlatform4Url("/doctorassistant/label/add_remark")
    }

    val assistantPlanReceptionUrl: String by lazy {
        toPlatform4Url("/doctorassistant/inhospitalService/assistant_plan_reception")
    }

}
