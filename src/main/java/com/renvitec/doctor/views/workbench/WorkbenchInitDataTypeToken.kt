package com.renvitec.doctor.views.workbench

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.HomePage

/**
 * Describe: 首页初始数据获取类型标识
 */
class WorkbenchInitDataTypeToken : TypeToken<HomePage>()
