/*
 * Supplies Gson with the Type of VipPatientInfo for parsing response bodies.
 */
package com.renvitec.doctor.views.social.vip

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.VipPatientInfo

class VipPatientInfoType : TypeToken<VipPatientInfo>()
