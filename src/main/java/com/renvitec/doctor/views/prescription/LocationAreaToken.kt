/*
 * Gson TypeToken subclass capturing RegionListBean as the type to deserialize.
 */
package com.renvitec.doctor.views.prescription

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.account.SelectCityModel

class LocationAreaToken: TypeToken<SelectCityModel.RegionsBean.RegionListBean>()
