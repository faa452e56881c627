/*
 * Debug-menu click handlers that each take the clicked View and work through its context. Some
 * only log the activity stack or the current page's indexes. Others start DtBindingActivity, open
 * bundled JS bridge demo pages, or show a dialog that is registered just before it is fetched. The
 * recipe-filter test builds four sample medicines, links four filters into a chain with linkNext,
 * and hands the list to the head filter, whose callbacks only write log lines. The handlers share
 * no state beyond TAG and keep nothing between clicks.
 */
package com.renvitec.doctor.views.me.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import com.renvitec.base.util.XLog2
import com.renvitec.base.view2.PageIndexable
import com.renvitec.doctor.framework.ActivityStack
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineV27
import com.renvitec.doctor.mvvm.view.recipe.filter.AbnormalDoseFilter
import com.renvitec.doctor.mvvm.view.recipe.filter.MaxDoseFilter
import com.renvitec.doctor.mvvm.view.recipe.filter.RecipeFilter
import com.renvitec.doctor.mvvm.view.recipe.filter.RecipeSaveFilter
import com.renvitec.doctor.mvvm.view.recipe.filter.SkipCheckFilter
import com.renvitec.doctor.utils.dialog.ProviderRegistry
import com.renvitec.doctor.utils.dialog.provider.impl.ClearRecipeDialogProvider

/**
 * 编写一个点击事件处理方法的类, 其中包含可以运行的事件处理方法
 */
class DebugClickHandler {

    /**
     * Simple class name, used as the log tag by the filter callbacks in onClickRecipeFilterTest;
     * the other handlers pass their own tag or none.
     */
    val TAG = DebugClickHandler::class.java.simpleName

    fun onClickViewInfo(view: View) {
        // Uses a fixed tag rather than TAG and logs the whole stack through its toString, so the
        // output's form depends on the stack's own type.
        XLog2.debugWithTag(
            "ViewClickHandler",
            ActivityStack.getInstance().stack.toString()
        )
    }

    fun onClickActivityStack(view: View) {
        var activity = ActivityStack.getInstance().previousActivity
        // When there is no previous activity, the ?. call yields null and the concatenation logs
        // the text null instead of throwing.
        XLog2.error("onClickActivityStackInfo top 第二个的类名:" + activity?.toString())

    }

    fun onClickStartDtBinding(view: View) {
        XLog2.debug("U  clicked me !!!")
        val intent = Intent()
        // An explicit class target, so DtBindingActivity is started directly without intent
        // resolution.
        intent.setClass(view.context, DtBindingActivity::class.java)
        view.context.startActivity(intent)

    }

    /**
     * 查看当前页面的索引是多少
     */
    fun onClickIndexes(view: View) {
        var context = view.context

        // Only contexts implementing PageIndexable are logged; with any other context the click
        // does nothing.
        if (context is PageIndexable) {

            XLog2.debug(" 当前页面索引为: indexes=${(context as PageIndexable).indexes}")
        }
    }

    fun onClickShowClearDialog(view: View) {
        val registry = ProviderRegistry.getInstance()

        // Registration runs on every click under the key clear and must come before getDialog
        // below, which looks the provider up by that same key. The cast requires the view's
        // context to be an Activity; otherwise it throws ClassCastException.
        registry.register(
            "clear",
            ClearRecipeDialogProvider
                (view.context as Activity, DialogClickListener())
        )

        ProviderRegistry.getInstance().getDialog("clear").show()
    }

    fun onClickJsBridgeHonghuDemo(view: View) {
        XLog2.debug("开始测试JS bridge函数的注册效果")

        // Loads an HTML page bundled in the app's assets through a file URL, with the given title;
        // the trailing 0 is passed through unchanged.
        PageInterceptor.openWebPageWithLife(
            view.context,
            "鸿鹄自测demo",
            "file:///android_asset/bridgeHonghuDemo.html",
            0
        )
    }

    fun onClickJsBridgeOfficialDemo(view: View) {
        XLog2.debug("开始测试JS bridge函数的注册效果")

        // Same call as the other demo, differing only in the title and the asset file.
        PageInterceptor.openWebPageWithLife(
            view.context,
            "JsBridge官方提供的demo",
            "file:///android_asset/bridgeOfficialDemo.html",
            0
        )
    }


    //#######################处方过滤器##########################

    /**
     * 模拟处方过滤器
     */
    fun onClickRecipeFilterTest(view: View) {
        // dose0 gets dose 40.0 while its recommendDose string is 30, so its dose is above the
        // recommended value.
        val dose0 = SearchMedicineV27(false)
        dose0.drugId = "1001"
        dose0.drugName = "当归"
        dose0.price = 0.18
        dose0.recommendDose = "30"
        dose0.errorType = 0
        dose0.dose = 40.0
        val dose1 = SearchMedicineV27(false)
        dose1.drugId = "1002"
        dose1.drugName = "三七粉"
        // dose1 is the only sample with inventory set: 49.0 against a dose of 30.0.
        dose1.inventory = 49.0
        dose1.price = 0.19
        dose1.recommendDose = "100"
        // dose1 and dose2 list each other's drugId in offsuit18Ids, which gives the chain a
        // mutually listed pair.
        dose1.offsuit18Ids = arrayListOf("1003")
        dose1.dose = 30.0
        val dose2 = SearchMedicineV27(false)
        dose2.drugId = "1003"
        dose2.drugName = "炒\u832d白"
        dose2.price = 0.018
        dose2.recommendDose = "100"
        dose2.offsuit18Ids = arrayListOf("1002")
        dose2.dose = 9.0
        val dose3 = SearchMedicineV27(false)
        dose3.drugId = "1004"
        dose3.drugName = "树鸡"
        dose3.price = 0.2
        dose3.recommendDose = "100"
        // dose3's dose of 101.0 is just above its recommendDose of 100.
        dose3.dose = 101.0
        // Typed as SearchMedicineData so the list matches the List<SearchMedicineData> that the
        // filter callbacks receive.
        val medicines = mutableListOf<SearchMedicineData>(dose0, dose1, dose2, dose3)
        //1.创建几个检查器
        val sameNameCallback: RecipeFilter.FilterCallback = object :
            RecipeFilter.FilterCallback {
            // Each of the four callbacks only logs with TAG and names its filter. The log text
            // uses onUnfixed, onCheckCompleted and onFixed for onAccept, onReject and onIgnore, so
            // search the logs by those words.
            override fun onAccept(doseErrorList: List<SearchMedicineData>?) {
                XLog2.infoWithTag(TAG, " sameLeakFilter onUnfixed")
            }

            override fun onReject(list: List<SearchMedicineData>) {
                XLog2.infoWithTag(TAG, " sameLeakFilter onCheckCompleted")
            }

            override fun onIgnore(doseErrList: List<SearchMedicineData>?) {
                XLog2.infoWithTag(TAG, " sameLeakFilter onFixed")
            }
        }
        // 同名缺药过滤器
        val sameLeakFilter: RecipeFilter =
            RecipeSaveFilter("缺药同名过滤去", sameNameCallback)
        val storeCallback: RecipeFilter.FilterCallback = object :
            RecipeFilter.FilterCallback {
            override fun onAccept(doseErrorList: List<SearchMedicineData>?) {
                XLog2.infoWithTag(TAG, " storeNoEnoughFilter onUnfixed")
            }

            override fun onReject(list: List<SearchMedicineData>) {
                XLog2.infoWithTag(TAG, " storeNoEnoughFilter onCheckCompleted")
            }

            override fun onIgnore(doseErrList: List<SearchMedicineData>?) {
                XLog2.infoWithTag(TAG, " storeNoEnoughFilter onFixed")
            }
        }
        // 库存不足过滤器
        val storeNoEnoughFilter: RecipeFilter =
            MaxDoseFilter("库存不足过滤器", storeCallback,
                view.context
            )
        val offsuit18Fear19Callback: RecipeFilter.FilterCallback = object :
            RecipeFilter.FilterCallback {
            override fun onAccept(doseErrorList: List<SearchMedicineData>?) {
                XLog2.infoWithTag(TAG, " off18Fear19Filter onUnfixed")
            }

            override fun onReject(list: List<SearchMedicineData>) {
                XLog2.infoWithTag(TAG, " off18Fear19Filter onCheckCompleted")
            }

            override fun onIgnore(doseErrList: List<SearchMedicineData>?) {
                XLog2.infoWithTag(TAG, " off18Fear19Filter onFixed")
            }
        }
        // 十八反十九畏过滤器
        val off18Fear19Filter: RecipeFilter =
            SkipCheckFilter("18反19畏过滤器", offsuit18Fear19Callback)
        val doseTooBigCallback: RecipeFilter.FilterCallback = object :
            RecipeFilter.FilterCallback {
            override fun onAccept(doseErrorList: List<SearchMedicineData>?) {
                XLog2.infoWithTag(TAG, " doseTooBigFilter onUnfixed")
            }

            override fun onReject(list: List<SearchMedicineData>) {
                XLog2.infoWithTag(TAG, " doseTooBigFilter onCheckCompleted")
            }

            override fun onIgnore(doseErrList: List<SearchMedicineData>?) {
                XLog2.infoWithTag(TAG, " doseTooBigFilter onFixed")
            }
        }
        // 超剂量过滤器
        val doseTooBigFilter: RecipeFilter = AbnormalDoseFilter(
            "超剂量过滤器",
            doseTooBigCallback,
            view.context
        )
        // 检查器之间连接
        sameLeakFilter.linkNext(storeNoEnoughFilter)
            ?.linkNext(off18Fear19Filter)
            ?.linkNext(doseTooBigFilter)
        // Only the head filter is invoked here, so the other filters are reached, if at all,
        // through the links set above. Each linkNext is chained with ?., so a null return would
        // leave the later filters unlinked.
        sameLeakFilter.apply(medicines)
    }


    //#######################处方过滤器##########################

}
