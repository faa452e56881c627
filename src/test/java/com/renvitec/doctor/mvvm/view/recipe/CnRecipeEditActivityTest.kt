package com.renvitec.doctor.mvvm.view.recipe

import android.app.Activity
import android.widget.EditText
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.framework.StartSupport.visibleTexts
import com.renvitec.doctor.views.ViewsTestSupport
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The herbal recipe editor: a search lists the institution's herbs with their price a gram. */
@RunWith(RobolectricTestRunner::class)
class CnRecipeEditActivityTest {

    @Test
    fun searchRowsShowEachHerbsPrice() {
        ViewsTestSupport.signIn()
        val from = StartSupport.launch(Activity::class.java)
        CnRecipeEditActivity.start(from, """{"patient":{"customerId":"c-8801"},"recipe":{"drugOrgId":"1001"}}""", 1)
        val page = ViewsTestSupport.next(from, CnRecipeEditActivity::class.java)
        page.findViewById<EditText>(R.id.editTextSearch).setText("黄")
        StartSupport.await("the herbs") { visibleTexts(page.window.decorView).containsAll(listOf("黄芪", "黄连")) }
        assertTrue(visibleTexts(page.window.decorView).containsAll(listOf("0.1200元/g", "0.4000元/g")))
    }
}
