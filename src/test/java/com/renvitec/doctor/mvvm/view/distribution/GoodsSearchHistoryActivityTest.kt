package com.renvitec.doctor.mvvm.view.distribution

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.views.ViewsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Goods distribution: a search lists the matching goods and is kept in the search history. */
@RunWith(RobolectricTestRunner::class)
class GoodsSearchHistoryActivityTest {

    @Test
    fun searchListsMatchingGoods() {
        ViewsTestSupport.signIn()
        val activity = StartSupport.launch(GoodsSearchHistoryActivity::class.java)
        val box = activity.findViewById<EditText>(R.id.edit_text_search)
        box.setText("血")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        StartSupport.await("goods") { StartSupport.visibleTexts(activity.window.decorView).contains("血糖试纸 50 片") }
        val texts = StartSupport.visibleTexts(activity.window.decorView)
        assertEquals(true, texts.contains("家用电子血压计"))
        assertEquals(false, texts.contains("医用口罩 50 只"))
        assertEquals("血", StartSupport.backend.requestsTo("/item/sales_items").last().param("key"))
    }
}
