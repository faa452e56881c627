/*
 * Backs a Chinese herbal prescription screen by sending platform HTTP requests and publishing each
 * result through its own MutableLiveData. The requests cover drug search, loading prescription
 * items for a template, looking up replacement drugs, saving a prescription snapshot, calculating
 * the production fee, loading decoction options and checking herb pairings. Each LiveData is
 * created lazily by its getter, and the callbacks write to the backing field with `!!`. The
 * matching getter must therefore be read before its request runs, or the callback throws. Every
 * request builds a fresh LceState and a job scope from JobStoreScopes bound to this view model,
 * then hands both to httpPost or httpGet.
 */
package com.renvitec.doctor.mvvm.vm.recipe

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.renvitec.base.net.toPlatform2Url
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.mvvm.model.recipe.DecoctionConfig
import com.renvitec.doctor.mvvm.model.recipe.DrugDoseItem
import com.renvitec.doctor.mvvm.model.recipe.MedicineSearchPage
import com.renvitec.doctor.mvvm.model.recipe.Query1819ErrShipResult
import com.renvitec.doctor.mvvm.model.recipe.Query1819ErrorShipData
import com.renvitec.doctor.mvvm.model.recipe.QueryReplaceDrugItemData
import com.renvitec.doctor.mvvm.model.recipe.RecipeOrder
import com.renvitec.doctor.mvvm.model.recipe.RecipeSubmitRequest
import com.renvitec.doctor.mvvm.model.recipe.RefPrescriptionResult
import com.renvitec.doctor.mvvm.model.recipe.RegularDrugSearchResult
import com.renvitec.doctor.mvvm.model.recipe.SearchDrugParams
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineV27
import com.renvitec.doctor.mvvm.model.recipe.SnapshotData
import com.renvitec.doctor.mvvm.model.recipe.WrapperReplaceDrugsData
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.LceState
import com.renvitec.net.util.JobStoreScopes

/**
 * 中医辨证开药页面 - 查询
 */
class RecipeViewModel(application: Application) : BaseLceViewModel(application) {

    /**
     * These backing fields stay null until their LiveData getter is first read. The request
     * callbacks dereference them with `!!`, so that read must come before the request.
     */
    internal var searchResult: MutableLiveData<RegularDrugSearchResult>? = null
    internal var eatTypes: MutableLiveData<MutableList<DecoctionConfig.DecoctionOption>>? = null
    internal var recipeItems: MutableLiveData<MutableList<SearchMedicineData>>? = null
    internal var errShip: MutableLiveData<Query1819ErrShipResult>? = null
    internal var replaceDrugs: MutableLiveData<WrapperReplaceDrugsData>? = null
    internal var madeFee: MutableLiveData<Double>? = null
    internal var saveResult: MutableLiveData<Boolean>? = null

    /**
     * Log tag, used by the XLog2 debug calls in saveSnapshotRecipe.
     */
    val tag = RecipeViewModel::class.java.simpleName

    /**
     * The first read creates the LiveData and later reads return the same instance, so observers
     * and callbacks share it. The other LiveData getters below work the same way.
     */
    val searchResultLiveData: MutableLiveData<RegularDrugSearchResult>
        get() {
            if (searchResult == null) {
                searchResult = MutableLiveData()
            }
            return searchResult!!
        }

    val errShipLiveData: MutableLiveData<Query1819ErrShipResult>
        get() {
            if (errShip == null) {
                errShip = MutableLiveData()
            }
            return errShip!!
        }

    /**
     * 搜索药品数据
     */
    fun loadDrugs(params: SearchDrugParams?) {
        // Null params are ignored and nothing is posted. The searchRegularDrug flag picks the
        // commonly used drug list over the paged keyword search.
        if (params == null) return
        if (params.searchRegularDrug) {
            queryMyOftenDrugs(params)
        } else {
            queryDrugs(params)
        }
    }

    private fun queryMyOftenDrugs(params: SearchDrugParams) {
        val map = HashMap<String, Any?>()
        map["orgId"] = params.orgId
        // TextUtils.isEmpty is true for both null and "", so a missing dosage form is sent as "0".
        map["dosageFormId"] = if (TextUtils.isEmpty(params.drugDoseType)) "0" else params.drugDoseType as Any
        val url = "/api/saas/medicine/org_drug/getCommonlyUsedChineseDrug".toPlatform2Url()
        val groupTasks = LceState()
        val h_ = JobStoreScopes.createJobScope(this@RecipeViewModel, groupTasks)
        // The response is parsed as a List of SearchMedicineV27. On success, filterIsInstance
        // drops any element of another type. Both outcomes post a result flagged true, and an
        // error posts an empty list.
        httpPost(
            url = url,
            clz = List::class.java,
            clzElement = SearchMedicineV27::class.java,
            params = map,
            jobScope = h_,
            groupStateHandle = groupTasks,
            onError = {
                searchResult!!.value = RegularDrugSearchResult(true, ArrayList())
                false
            },
            onSuccess = {
                searchResult!!.value = RegularDrugSearchResult(true, it.filterIsInstance<SearchMedicineV27>())
            })
    }

    private fun queryDrugs(params: SearchDrugParams) {
        // A negative page number marks a page past the last one. An empty result is posted right
        // away and no request is sent, for example with pageNum -1.
        if (params.pageNum < 0) { // 超过可选页数
            searchResult!!.value = RegularDrugSearchResult(params.searchRegularDrug, ArrayList())
            return
        }
        val map = HashMap<String, Any?>()
        map["orgId"] = params.orgId
        map["drugName"] = params.keyWords

        map["pageNum"] = params.pageNum
        // pageSize goes out as the string "30", while pageNum is sent as its original value.
        map["pageSize"] = "" + PAGE_SIZE
        map["dosageFormId"] = if (TextUtils.isEmpty(params.drugDoseType)) "0" else params.drugDoseType as Any
        map["supportReplace"] = true // 是否支持替换药
        val url = "/api/saas/medicine/org_drug/queryChineseMedicine".toPlatform2Url()

        val groupTasks = LceState()
        val h_ = JobStoreScopes.createJobScope(this@RecipeViewModel, groupTasks)
        // On success only the page's list is posted. An error posts an empty list with the same
        // searchRegularDrug flag, so observers always receive a value.
        httpPost(
            url = url,
            clz = MedicineSearchPage::class.java,
            jobScope = h_,
            groupStateHandle = groupTasks,
            params = map,
            onError = {
                searchResult!!.value = RegularDrugSearchResult(params.searchRegularDrug, ArrayList())
                false
            },
            onSuccess = {
                searchResult!!.value = RegularDrugSearchResult(params.searchRegularDrug, it.list)
            })
    }

    /**
     * 中医处方页面的数据
     */
    val recipeItemsLiveData: MutableLiveData<MutableList<SearchMedicineData>>
        get() {
            if (recipeItems == null) {
                recipeItems = MutableLiveData()
            }
            return recipeItems!!
        }

    /**
     * 查询医院是否有四诊的处方数据
     */
    fun queryRecipeByTempID(drugOrgId: String?, orderId: String, templateId: String) {
        // drugOrgId is added only when it is non-null. An empty string is still sent.
        val map = HashMap<String, Any?>()
        drugOrgId?.let {
            map["drugOrgId"] = it
        }
        map["orderId"] = orderId
        map["templateId"] = templateId

        val url = "/api/saas/recipe/platform_recipe/check_drug_to_h5".toPlatform2Url()

        val groupTasks = LceState()
        val h_ = JobStoreScopes.createJobScope(this@RecipeViewModel, groupTasks)
        // An error posts an empty list, so observers see no prescription items rather than keeping
        // stale ones.
        httpPost(
            url = url,
            clz = RefPrescriptionResult::class.java,
            jobScope = h_,
            groupStateHandle = groupTasks,
            params = map,
            onError = {
                recipeItems!!.value = ArrayList()
                false
            },
            onSuccess = {
                recipeItems!!.value = it.recipeChineseItems
            })
    }

    val replaceDrugsLiveData: MutableLiveData<WrapperReplaceDrugsData>
        get() {
            if (replaceDrugs == null) {
                replaceDrugs = MutableLiveData()
            }
            return replaceDrugs!!
        }

    /**
     * isMulti is not sent to the server. It is only copied into the posted WrapperReplaceDrugsData
     * so the observer can tell which kind of lookup produced the result. drugIds is sent as given,
     * even when null.
     */
    fun queryReplaceDrugs(drugOrgId: String?, drugIds: MutableList<String?>?, isMulti: Boolean, dosageFormId: String?) {
        val map = HashMap<String, Any?>()
        map["orgId"] = drugOrgId
        map["drugIdList"] = drugIds
        map["dosageFormId"] = dosageFormId
        val url = "/api/saas/medicine/org_drug/batch_query_drug_replace".toPlatform2Url()

        val groupTasks = LceState()
        val h_ = JobStoreScopes.createJobScope(this@RecipeViewModel, groupTasks)
        // The collection class is taken from the runtime class of an empty mutableListOf instance,
        // with QueryReplaceDrugItemData as the element type.
        httpPost(
            url = url,
            clz = mutableListOf<QueryReplaceDrugItemData>()::class.java,
            clzElement = QueryReplaceDrugItemData::class.java,
            jobScope = h_,
            groupStateHandle = groupTasks,
            params = map,
            onError = {
                replaceDrugs!!.value = WrapperReplaceDrugsData(isMulti, ArrayList())
                false
            },
            onSuccess = {
                replaceDrugs!!.value = WrapperReplaceDrugsData(isMulti, it)
            })
    }

    val saveResultLiveData: MutableLiveData<Boolean>
        get() {
            if (saveResult == null) {
                saveResult = MutableLiveData()
            }
            return saveResult!!
        }

    fun saveSnapshotRecipe(snapshotData: SnapshotData?, selectList: List<SearchMedicineData?>) {
        // With no snapshot or no patient, the method returns without posting anything to
        // saveResult.
        if (snapshotData == null || snapshotData.patient == null) return

        // customerId falls back to actualPatientClientNo when empty. If both are empty, false is
        // posted and no request is sent.
        var customerId: String? = snapshotData.patient.customerId
        if (TextUtils.isEmpty(customerId)) {
            customerId = snapshotData.patient.actualPatientClientNo
        }
        XLog2.debugWithTag(tag, "customerId=$customerId")
        if (TextUtils.isEmpty(customerId)) {
            saveResult!!.value = false
            return
        }

        // Drops null entries and entries without a drugId, and sets source to 1 where it is null
        // or 0. These are the same objects as in selectList, so the caller's items change too.
        // Example: [A(source 0), null, B(drugId "")] becomes [A(source 1)], which replaces
        // snapshotData.recipeItems.
        selectList.filterNotNull().filter { !TextUtils.isEmpty(it.drugId) }
            .onEach { if (it.source == null || it.source == 0) {
                it.source = 1
                XLog2.debugWithTag(tag, "正料| 辅料字段值修复完毕")
            } }
            .toMutableList()
            .also { snapshotData.recipeItems = it }

        // "4" is used when there is no recipe or its source is null.
        val source = snapshotData.recipe?.source ?: "4"

        val request = RecipeSubmitRequest(customerId, snapshotData, source)
        XLog2.debugWithTag(tag, "saveSnapshotRecipe() 接口请求已发送")
        val url = "/api/saas/recipe/temporary/snapshot/recipe".toPlatform2Url()
        val groupTasks = LceState()
        val jobScope = JobStoreScopes.createJobScope(this@RecipeViewModel, groupTasks)
        // The response body is read as Any, so only success or failure reaches saveResult, as true
        // or false.
        httpPost(
            url = url,
            clz = Any::class.java,
            jobScope = jobScope,
            groupStateHandle = groupTasks,
            params = request,
            onError = {
                saveResult!!.value = false
                false
            },
            onSuccess = {
                saveResult!!.value = true
            }
        )
    }

    val eatTypesLiveData: MutableLiveData<MutableList<DecoctionConfig.DecoctionOption>>
        get() {
            if (eatTypes == null) {
                eatTypes = MutableLiveData()
            }
            return eatTypes!!
        }

    val madeFeeLiveData: MutableLiveData<Double>
        get() {
            if (madeFee == null) {
                madeFee = MutableLiveData()
            }
            return madeFee!!
        }

    /**
     * 计算制法费用
     */
    fun checkDrugMadeFee(_orgId: String?, doseCount: Int, drugDoseType: String?, tisaneWay: String?, selectList: List<SearchMedicineData>?) {
        val details: MutableList<RecipeOrder.RecipeDrug> = ArrayList()
        // Items with isAdding set are left out. A null or empty list still sends an order with no
        // drug details.
        if (selectList != null && selectList.size > 0) {
            for (data in selectList) {
                if (!data.isAdding) {
                    details.add(RecipeOrder.RecipeDrug(data.drugId, data.orgDrugId, data.dose))
                }
            }
        }
        val order = RecipeOrder(_orgId, details)
        order.doseCount = doseCount // 付数
        order.doseTypeDictId = drugDoseType // 剂型(doseTypeDictId)
        // A null tisaneWay becomes "0". A non-numeric value such as "abc" throws
        // NumberFormatException, is caught, and also falls back to 0.
        try {
            order.productionFeeType = Integer.valueOf(tisaneWay ?: "0")
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            order.productionFeeType = 0
        }

        val url = "/api/saas/medicine/org_dose/calculate".toPlatform2Url()
        val groupTasks = LceState()
        val jobScope = JobStoreScopes.createJobScope(this@RecipeViewModel, groupTasks)
        // An error posts -1.0, which observers can tell apart from a fee value. Success posts the
        // parsed Double.
        httpPost(
            url = url,
            clz = Double::class.java,
            jobScope = jobScope,
            groupStateHandle = groupTasks,
            params = order,
            onError = {
                madeFee!!.value = -1.0
                false
            },
            onSuccess = {
                madeFee!!.value = it
            }
        )
    }

    /**
     * 获取煎法
     */
    fun getMedicineEatType(drugOrgId: String?) {
        val map = HashMap<String, Any?>()
        // drugOrgId is sent only when it is non-empty, so the `!!` inside cannot meet null.
        if (!TextUtils.isEmpty(drugOrgId)) {
            map["drugOrgId"] = drugOrgId!!
        }
        val url = "/api/saas/product/business_setting/get_chinese_recipe_business_setting".toPlatform2Url()

        val groupTasks = LceState()
        val h_ = JobStoreScopes.createJobScope(this@RecipeViewModel, groupTasks)
        // Success posts only decoctionWays from the DecoctionConfig. An error posts an empty list.
        httpGet(
            url = url,
            clz = DecoctionConfig::class.java,
            jobScope = h_,
            groupStateHandle = groupTasks,
            params = map,
            onError = {
                eatTypes!!.value = ArrayList()
                false
            },
            onSuccess = {
                eatTypes!!.value = it.decoctionWays
            })
    }

    /**
     * 获取医院是否有18 19反的数据
     */
    fun getOff18Fear19Ships(totalList: MutableList<SearchMedicineData>?, isBootAction: Boolean, dosageFormId: String?) {
        val map = HashMap<String, Any?>()
        // An empty or null dosage form id is sent as "0", the same fallback the drug searches use.
        map["dosageFormId"] = if (TextUtils.isEmpty(dosageFormId)) "0" else dosageFormId // 剂型id

        val list = mutableListOf<DrugDoseItem>()
        // position counts only the items that are sent, so it is the index within the request
        // list, not within totalList. Example: [A, no drugId, B] gives A position 0 and B position
        // 1, although B sits at index 2 of totalList.
        var position = 0
        if (totalList != null && totalList.size > 0) {
            for (data in totalList) {
                if (TextUtils.isEmpty(data.drugId)) continue

                list.add(DrugDoseItem(data.drugId, data.dose.toInt(), position))
                position++
            }
        }
        map["drugSignatureParamList"] = list
        val url = "/api/saas/medicine/drug/chineseHerbSignature".toPlatform2Url()

        // Unlike the other requests, both error and success handling are done by closure objects.
        // Each receives the original totalList, isBootAction and this view model, rather than
        // inline lambdas.
        val accept2 = RecipeViewModelGetOff18Fear19ShipsClosure(totalList, isBootAction, this@RecipeViewModel)
        val accept3 = RecipeViewModelGetOff18Fear19ShipsClosure2(totalList, isBootAction, this@RecipeViewModel)
        val groupTasks = LceState()
        val h_ = JobStoreScopes.createJobScope(this@RecipeViewModel, groupTasks)
        httpPost(
            url = url,
            clz = Query1819ErrorShipData::class.java,
            jobScope = h_,
            groupStateHandle = groupTasks,
            params = map,
            onError = accept2,
            onSuccess = accept3
        )
    }

    companion object {
        /**
         * Page size sent by queryDrugs as pageSize.
         */
        const val PAGE_SIZE = 30
    }
}
