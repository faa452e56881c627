package com.renvitec.doctor.mvvm.view.recipe

import android.content.Intent
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.views.ViewsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The herbal recipe editor's checks before a save. */
@RunWith(RobolectricTestRunner::class)
class CnRecipeEditActivityTest {

    @Test
    fun aDrugWithoutADoseStopsTheSaveWithItsMessage() {
        ViewsTestSupport.signIn()
        // the recipe the H5 page hands over: one herb added, its dose not yet filled in
        val intent = Intent(RuntimeEnvironment.getApplication(), CnRecipeEditActivity::class.java)
            .putExtra("data", """{"recipeItems":[{"drugId":"d-1","drugName":"黄芪","dose":0}]}""")
        val editor = StartSupport.launch(CnRecipeEditActivity::class.java, intent)
        editor.findViewById<android.view.View>(R.id.tvSaveBtn).performClick()
        assertEquals(listOf("药品剂量不能为0，请填写剂量"), StartSupport.visibleTexts(ShadowToast.getLatestToast().view!!))
        assertEquals(false, editor.isFinishing)
    }
}
