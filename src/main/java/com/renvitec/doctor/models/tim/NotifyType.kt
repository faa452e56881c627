/*
 * Int codes for IM notification kinds; each one except INVISIBALE_TO_ME equals the CardType code
 * of the same meaning plus 1280, e.g. RECIPE_OPENED_NOTIFICATION 5 + 1280 = 1285.
 */
package com.renvitec.doctor.models.tim

object NotifyType {
    const val UNDEFINE: Int = 1280//版本过低
    const val PATITENT_INFO_CARD: Int = 1281//患者信息卡片
    const val PRE_ILL_INFO_WAIT_FILL: Int = 1282//等待患者填写病情信息
    const val PRE_ILL_INFO_USER_FILLED: Int = 1283//患者填写了病历卡
    const val DIAGNOSE_REPORT_NOTIFICATION: Int = 1284//会诊单
    const val RECIPE_OPENED_NOTIFICATION: Int = 1285//处方单
    const val CHECK_REPORT_NOTIFICATION: Int = 1286//检查单
    const val EXAMINE_REPORT_NOTIFICATION: Int = 1287//检验单
    const val RECIPE_PASS_CHECK_NOTIFICATION: Int = 1288//审核通过
    const val RECIPE_FAIL_CHECK_NOTIFICATION: Int = 1289//审核不通过
    const val RECIPE_SEND_BACK_2_MOD_NOTIFICATION: Int = 1290//处方单驳回
    const val WARM_TIP_FOR_START: Int = 1291//首次打开会话提示
    const val WARM_TIPS_FOR_END: Int = 1292//会话结束的提示
    const val ROUND_SIZE_CAHNGE_NOTIFICATION: Int = 1293 //会诊单轮次变更
    const val DOCTOR_ADD_ROUND_NOTIFICATION: Int = 1294 //医生添加医生会诊后创建并推IM卡片
    /**
     * The only code here with no CardType counterpart; it takes the next value after 1294.
     */
    const val INVISIBALE_TO_ME: Int = 1295        //对方版本过低
    /**
     * Lies outside the 1280–1295 block, since CardType.COMMON_STANDARD_CARD -99 plus 1280 gives
     * 1181.
     */
    const val STANDARD_COMMON_CARD: Int = 1181//通用卡
}
