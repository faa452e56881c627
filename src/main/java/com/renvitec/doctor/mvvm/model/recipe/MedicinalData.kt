/*
 * Open, Serializable, mutable record of one drug line: amount, dose and unit names, shop and sku
 * ids, drug and organization ids, price.
 */
package com.renvitec.doctor.mvvm.model.recipe

import java.io.Serializable

open class MedicinalData(
    var amount: Double,
    var dose: Double,
    var doseUnit: String?,
    var doseUnitName: String?,
    var shopId: String?,
    var skuId: String?,
    var doseUnitEnglishName: String?,
    var drugName: String?,
    var drugOrgId: String?,
    var drugOrgName: String?,
    var itemId: String?,
    var orgDrugId: String?,
    var price: Double
) : Serializable {

}
