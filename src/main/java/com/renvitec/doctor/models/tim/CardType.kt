package com.renvitec.doctor.models.tim

/**
 * <pre>
 *
 * 卡片类型
</pre> *
 */
object CardType {
    /**
     * 未定义的卡片   默认值 0
     */
    const val UNDEFINE = 0

    /**
     * 患者信息卡片 1
     */
    const val PATITENT_INFO_CARD = 1

    /**
     * 等待患者填写病情信息 2
     */
    const val PRE_ILL_INFO_WAIT_FILL = 2

    /**
     * 患者填写了病情 3
     */
    const val PRE_ILL_INFO_USER_FILLED = 3

    /**
     * 会诊类  4
     */
    const val DIAGNOSE_REPORT_NOTIFICATION = 4

    /**
     * 处方单 5
     */
    const val RECIPE_OPENED_NOTIFICATION = 5

    /**
     * 检查单 6
     */
    const val CHECK_REPORT_NOTIFICATION = 6

    /**
     * 检验单 7
     */
    const val examine_REPORT_NOTIFICATION = 7

    /**
     * 审核通过 8
     */
    const val RECIPE_PASS_CHECK_NOTIFICATION = 8

    /**
     * 审核不通过 9
     */
    const val RECIPE_FAIL_CHECK_NOTIFICATION = 9

    /**
     * 处方单驳回 10
     */
    const val RECIPE_SEND_BACK_2_MOD_NOTIFICATION = 10

    /**
     * 首次打开会话提示 11
     */
    const val WARM_TIP_FOR_START = 11

    /**
     * 会话结束的提示  12
     */
    const val WARM_TIPS_FOR_END = 12

    /**
     * 会诊单轮次变更  13
     */
    const val ROUND_SIZE_CAHNGE_NOTIFICATION = 13

    /**
     * 医生添加医生会诊后创建并推送IM卡片  14
     */
    const val DOCTOR_ADD_ROUND_NOTIFICATION = 14
    /**
     * 通用卡片   统一处理
     */
    const val COMMON_STANDARD_CARD = -99

}
