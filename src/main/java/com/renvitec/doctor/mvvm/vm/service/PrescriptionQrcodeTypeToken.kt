package com.renvitec.doctor.mvvm.vm.service

import com.google.gson.reflect.TypeToken
import com.renvitec.base.entity.ShareModel

/**
 * 处方码
 */
class PrescriptionQrcodeTypeToken : TypeToken<ShareModel.DoctorQrInfo>()
