/*
 * Edits a herbal prescription. The launcher passes snapshot JSON under KEY_DATA, and its recipe
 * items seed recipeItems, the list shown by the cart adapter. Typing in the search box asks
 * RecipeViewModel for matching drugs scoped by the snapshot's drug org and dose type, and tapping
 * a result adds that drug or resets its dose. Save runs the filter chain from buildFilters, whose
 * passing callback asks the view model to save; a successful save returns the snapshot JSON as
 * flutterData with RESULT_OK. The add helpers are also exposed through the companion for callers
 * holding the activity.
 */
package com.renvitec.doctor.mvvm.view.recipe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.widget.InputLimiters
import com.renvitec.doctor.binding.EditRecipeCnBinding
import com.renvitec.doctor.mvvm.model.recipe.SearchDrugParams
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineV27
import com.renvitec.doctor.mvvm.model.recipe.SnapshotData
import com.renvitec.doctor.mvvm.v.recipe.adp.DrugShoppingCartAdp
import com.renvitec.doctor.mvvm.v.recipe.adp.SearchResultAdapter
import com.renvitec.doctor.mvvm.view.recipe.filter.AbnormalDoseFilter
import com.renvitec.doctor.mvvm.view.recipe.filter.MaxDoseFilter
import com.renvitec.doctor.mvvm.view.recipe.filter.RecipeFilter
import com.renvitec.doctor.mvvm.view.recipe.filter.RecipeSaveFilter
import com.renvitec.doctor.mvvm.vm.recipe.RecipeViewModel
import com.renvitec.frame.toast.ToastHelper

/**
 * 中药处方编辑：按名称搜索机构药品、加入处方并填写剂量，保存前依次校验（重复/缺药/零剂量 → 超剂量 → 超库存），
 * 通过后保存处方快照，把处方数据（flutterData）交回 H5。入参 data 为 H5 传入的处方快照 JSON。
 */
class CnRecipeEditActivity : BaseActivity() {
    private lateinit var binding: EditRecipeCnBinding
    private lateinit var viewModel: RecipeViewModel
    /**
     * Null when the extra is missing or is not valid JSON. Search then sends a null org and dose
     * type, and save passes null to the view model.
     */
    private var snapshot: SnapshotData? = null

    /** 处方中的药品 */
    internal val recipeItems: MutableList<SearchMedicineData> = ArrayList()
    private lateinit var cartAdapter: DrugShoppingCartAdp
    private lateinit var searchAdapter: SearchResultAdapter
    private var filterChain: RecipeFilter? = null

    override fun getUmengActivityName(): String = "中药处方编辑"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(EditRecipeCnBinding.inflate(layoutInflater).also { binding = it }.root)
        // runCatching turns malformed JSON into null instead of a crash, so the screen still opens
        // with an empty cart.
        snapshot = runCatching { Gson().fromJson(intent.getStringExtra(KEY_DATA), SnapshotData::class.java) }.getOrNull()
        snapshot?.recipeItems?.let { recipeItems.addAll(it) }
        viewModel = ViewModelProvider(this)[RecipeViewModel::class.java]

        cartAdapter = DrugShoppingCartAdp(this, recipeItems)
        cartAdapter.listener = object : DrugShoppingCartAdp.OnItemActionListener {
            override fun onDelete(postion: Int, view: View?, item: SearchMedicineData?) {
                // Any position outside recipeItems is ignored instead of throwing from removeAt.
                if (postion !in recipeItems.indices) return
                recipeItems.removeAt(postion)
                cartAdapter.notifyItemRemoved(postion)
            }

            override fun onItemSwipe(postion: Int, view: View?, item: SearchMedicineData?) = Unit
            override fun onItemChildClick(postion: Int, view: View?, item: SearchMedicineData?) = Unit
            override fun onItemClick(position: Int) = Unit
            override fun onEdit(postion: Int, view: View?, item: SearchMedicineData?) = Unit
            override fun onReplaceFlagClick(postion: Int, view: View?, item: SearchMedicineData?) = Unit
            override fun onCountFocusChange(postion: Int, item: SearchMedicineData?, hasFocus: Boolean) = Unit
            override fun onDoseChanged(postion: Int) = Unit
        }
        binding.recyclerBody.layoutManager = LinearLayoutManager(this)
        binding.recyclerBody.adapter = cartAdapter
        val onResultClick = object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                (adapter.getItem(position) as? SearchMedicineV27)?.let { addOrResetDrug(it) }
            }
        }
        searchAdapter = SearchResultAdapter(this, ArrayList(), recipeItems, onResultClick)
        searchAdapter.setOnItemClickListener(onResultClick)
        binding.recyclerSearchView.layoutManager = LinearLayoutManager(this)
        binding.recyclerSearchView.adapter = searchAdapter

        viewModel.searchResultLiveData.observe(this) { result ->
            searchAdapter.setList(result.datas)
            // Hides the result list whenever a search returns no drugs.
            binding.recyclerSearchView.visibility = if (result.datas.isEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.saveResultLiveData.observe(this) { saved ->
            dismissLoading()
            if (saved) {
                // Gson serializes snapshot as it is held here; a null snapshot is written as the
                // string "null".
                setResult(Activity.RESULT_OK, Intent().putExtra("flutterData", Gson().toJson(snapshot)))
                finish()
            } else {
                ToastHelper.showError("处方保存失败")
            }
        }
        binding.editTextSearch.addTextChangedListener(object : InputLimiters.EmptyTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Every edit reruns the search, including the clearing done by the add helpers.
                // Text that is empty after trimming clears the results instead of querying.
                search(s?.toString()?.trim() ?: "")
            }
        })
        binding.navigation.setNavigationOnClickListener { finish() }
        binding.tvSaveBtn.setOnClickListener { save() }
        filterChain = buildFilters()
    }

    private fun search(keyWords: String) {
        // Blank or whitespace-only input, already trimmed by the watcher, never reaches the view
        // model.
        if (TextUtils.isEmpty(keyWords)) {
            searchAdapter.setList(ArrayList())
            binding.recyclerSearchView.visibility = View.GONE
            return
        }
        val recipe = snapshot?.recipe
        // Results are scoped by the snapshot's drug org id and dose type; the other arguments are
        // fixed.
        viewModel.loadDrugs(SearchDrugParams(false, keyWords, 1, recipe?.drugOrgId, recipe?.drugDoseType))
    }

    /** 保存前的校验链：重复/缺药/零剂量 → 超剂量 → 超库存；全部通过（链尾 onReject）才保存。 */
    private fun buildFilters(): RecipeFilter {
        val callback = object : RecipeFilter.FilterCallback {
            // Reached when the chain lets the list through. It shows the loading dialog that the
            // saveResultLiveData observer later dismisses.
            override fun onReject(list: List<SearchMedicineData>) {
                showLoading()
                viewModel.saveSnapshotRecipe(snapshot, list)
            }

            override fun onAccept(doseErrorList: List<SearchMedicineData>?) {
                // 医生选择回去修改：定位到第一味有问题的药
                val first = doseErrorList?.firstOrNull() ?: return
                // Matches by drugId, so the first flagged drug is found even if the filter hands
                // back a different object for it. If the drug is no longer in the cart, nothing
                // scrolls.
                val index = recipeItems.indexOfFirst { it.drugId == first.drugId }
                if (index > -1) binding.recyclerBody.scrollToPosition(index)
            }

            override fun onIgnore(doseErrList: List<SearchMedicineData>?) = Unit
        }
        val head = RecipeSaveFilter("保存校验", callback)
        // Order is save check, then dose check, then stock check. The third link is made through
        // ?. on linkNext's return value.
        head.linkNext(AbnormalDoseFilter("剂量校验", callback, this))?.linkNext(MaxDoseFilter("库存校验", callback, this))
        return head
    }

    private fun save() {
        if (recipeItems.isEmpty()) {
            ToastHelper.showDefault("请先添加药品")
            return
        }
        // Walks the chain through next and calls resetConfirmed on every filter before each run,
        // so state from an earlier save attempt is cleared first.
        var filter = filterChain
        while (filter != null) {
            filter.resetConfirmed()
            filter = filter.next
        }
        // toList passes a separate copy, so changes to recipeItems after this call do not alter
        // the list under check.
        filterChain?.apply(recipeItems.toList())
    }

    /** 加入处方；已在处方中的药品重置为未填剂量。 */
    internal fun addOrResetDrug(data: SearchMedicineData) {
        // Identity is drugId. Re-adding a drug already in the cart keeps its row and zeroes its
        // dose, so it never creates a duplicate.
        val index = recipeItems.indexOfFirst { it.drugId == data.drugId }
        if (index > -1) {
            recipeItems[index].dose = 0.0
            cartAdapter.notifyItemChanged(index)
        } else {
            recipeItems.add(data)
            cartAdapter.notifyItemInserted(recipeItems.size - 1)
        }
        // Clearing the box fires the text watcher with empty text, which empties and hides the
        // results.
        binding.editTextSearch.setText("")
    }

    /**
     * 按方式加入：[MODE_REPLACE] 替换 index 处的药品，其余为追加；list 中尚未在处方里的药品一并追加，
     * keepExisting 为 false 时处方中同一药品先移除。
     */
    internal fun addDrugWithParams(data: SearchMedicineData, index: Int, mode: Int, list: List<SearchMedicineData>?, keepExisting: Boolean) {
        // The row at index is captured before removals shift positions, then found again by
        // identity. An out-of-range index means there is no replace target.
        val atIndex = recipeItems.getOrNull(index)
        // Removes other rows with the same drugId but never the row at index. Example: cart [A, B,
        // A], index 2, new A' leaves [B, A], target becomes 1, and replace gives [B, A'].
        if (!keepExisting) recipeItems.removeAll { it.drugId == data.drugId && it !== atIndex }
        val target = if (atIndex == null) -1 else recipeItems.indexOf(atIndex)
        if (mode == MODE_REPLACE && target > -1) {
            recipeItems[target] = data
        } else if (recipeItems.none { it.drugId == data.drugId }) {
            recipeItems.add(data)
        }
        // Extra drugs are appended only when their drugId is new; rows already in the cart are
        // never replaced by them.
        list?.forEach { item -> if (recipeItems.none { it.drugId == item.drugId }) recipeItems.add(item) }
        // Full refresh, because removals, a replacement and appends can all happen in one call.
        cartAdapter.notifyDataSetChanged()
        binding.editTextSearch.setText("")
    }

    /** 按替换表加入：药品有替换药时用第一味替换药，否则加入原药；inPlace 时放在 index 处。 */
    internal fun addDrugsWithReplace(data: SearchMedicineData, replaceMap: Map<String, List<SearchMedicineData>>?, index: Int?, inPlace: Boolean) {
        // Looks up by drugId, using an empty key when drugId is null. With no map, no entry or an
        // empty list, the original drug is used.
        val replacement = replaceMap?.get(data.drugId ?: "")?.firstOrNull() ?: data
        // A null index becomes -1, which matches no row, so inPlace then behaves like an append.
        // Existing rows of the same drug are always removed here.
        addDrugWithParams(replacement, index ?: -1, if (inPlace) MODE_REPLACE else MODE_APPEND, null, false)
    }

    companion object {
        private const val KEY_DATA = "data"
        /**
         * addDrugWithParams tests only for MODE_REPLACE; any other mode value appends.
         */
        const val MODE_APPEND = 2
        const val MODE_REPLACE = 4

        /**
         * The result reaches the caller under requestCode. flutterData is set only after a
         * successful save; leaving through the navigation button sets no result.
         */
        fun start(activity: Activity, data: String?, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, CnRecipeEditActivity::class.java).putExtra(KEY_DATA, data), requestCode)
        }

        fun addOrResetDrugStatic(activity: CnRecipeEditActivity, data: SearchMedicineData) = activity.addOrResetDrug(data)

        fun addSearchDrugWithParams(
            activity: CnRecipeEditActivity, data: SearchMedicineData, index: Int, mode: Int,
            list: List<SearchMedicineData>?, keepExisting: Boolean
        ) = activity.addDrugWithParams(data, index, mode, list, keepExisting)

        fun addSearchDrugs(
            activity: CnRecipeEditActivity, isMulti: Boolean, data: SearchMedicineData,
            replaceMap: Map<String, List<SearchMedicineData>>?, index: Int?, keepExisting: Boolean,
            extra: Any?, inPlace: Boolean
        ) = activity.addDrugsWithReplace(data, replaceMap, index, inPlace)
    }
}
