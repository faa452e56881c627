package com.renvitec.base.net.organization

import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.net.toPlatform2Url
import com.renvitec.base.net.toPlatform4Url

/**
 *    desc   : 机构网络请求URL管理类
 */
object OrganizationNetUrl {
    /**
     * 获取当前机构列表
     */
    val HTTP_GET_INSTITUTION_LIST: String by lazy {
        "/api/saas/portal/portal/app/user_institutions".toPlatform2Url()
    }

    /**
     * 切换当前门户机构
     */
    val HTTP_GET_SWITCH_PORTAL: String by lazy {
        "api/saas/portal/portal/doctor/institution/switch".toPlatform2Url()
    }

    /**
     * 医生服务查询
     */
    val HTTP_GET_DOCTOR_SERVICE_QUERY: String by lazy {
        "/saas/doctor_service/query".toPlatform0Url()
    }

    /**
     * 获取当前机构门户权限
     */
    val HTTP_GET_DOCTOR_SERVICE_PERMISSION: String by lazy {
        "/dprs/saas/service_config/img_text/detail/get".toPlatform4Url()
    }

    /**
     * 医生信息
     */
    val HTTP_GET_DOCTOR_INFO: String by lazy { "/portal/account/doctor/info".toPlatform0Url() }
}
