package com.renvitec.doctor.views.workbench

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.WorkbenchTipInfo

/**
 * Describe: 首页输出消息数据类型
 */
class WorkbenchTipsTypeToken : TypeToken<WorkbenchTipInfo>()
