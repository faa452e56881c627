/*
 * Gson TypeToken capturing the nullable UpgradeInfo type for deserialization.
 */
package com.renvitec.doctor.views.home

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.UpgradeInfo

class UpgradeInfoTypeToken : TypeToken<UpgradeInfo?>()
