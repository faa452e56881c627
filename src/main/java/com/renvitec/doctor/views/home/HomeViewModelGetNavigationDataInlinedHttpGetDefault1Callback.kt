/*
 * Casts the result to BottomDataBean? and discards it; null passes, and any other type throws
 * ClassCastException.
 */
package com.renvitec.doctor.views.home

import com.renvitec.doctor.views.home.bean.BottomDataBean

/**
 * getNavigationData 中把请求结果转换为 BottomDataBean
 */
class HomeViewModelGetNavigationDataInlinedHttpGetDefault1Callback : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        it as BottomDataBean?
    }
}
