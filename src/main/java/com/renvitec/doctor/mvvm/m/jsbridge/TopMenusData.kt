/*
 * Mutable data holder for one top menu entry: name, checked value and checkedCallBack string.
 */
package com.renvitec.doctor.mvvm.m.jsbridge

data class TopMenusData(var name: String?, var checked: Int?, var checkedCallBack: String?) {
    override fun toString(): String {
        return "TopMenusData(name=$name, checked=$checked, checkedCallBack=$checkedCallBack)"
    }
}
