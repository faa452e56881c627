/*
 * Gives Gson the full generic type List<ServiceTypeEntity> for parsing.
 */
package com.renvitec.doctor.views.me.sevice

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.views.me.sevice.entity.ServiceTypeEntity

class ServiceTypeListTypeToken : TypeToken<List<ServiceTypeEntity>>()
