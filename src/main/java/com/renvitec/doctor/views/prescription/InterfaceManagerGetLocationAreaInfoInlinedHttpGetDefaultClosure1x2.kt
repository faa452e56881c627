package com.renvitec.doctor.views.prescription

import com.renvitec.doctor.models.account.SelectCityModel

// Result callback of the inlined httpGet; it only checks the result type.
class InterfaceManagerGetLocationAreaInfoInlinedHttpGetDefaultClosure1x2 : (Any?) -> Unit {
    /**
     * Throws ClassCastException when the value is null or any other type, so a mismatched parse
     * fails here.
     */
    override fun invoke(value: Any?) {
        (value as SelectCityModel.RegionsBean.RegionListBean)
    }
}
