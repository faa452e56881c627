/*
 * Drives the goods search page by typing into its box and firing the IME search action. Each test
 * then waits for the result list's texts. The tests check which goods are shown, the key sent to
 * /item/sales_items, the recommend link's web page and the no-data view.
 */
package com.renvitec.doctor.mvvm.view.distribution

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.views.ViewsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Goods distribution: a search lists the matching goods (去推荐 opens one's recommend page); a search with no match shows no data. */
@RunWith(RobolectricTestRunner::class)
class GoodsSearchHistoryActivityTest {

    @Test
    fun searchListsMatchingGoods() {
        ViewsTestSupport.signIn()
        val activity = StartSupport.launch(GoodsSearchHistoryActivity::class.java)
        val box = activity.findViewById<EditText>(R.id.edit_text_search)
        box.setText("血")
        // The search starts on the IME search action, not on each edit.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Waits for one match; the texts read afterwards include the whole list.
        StartSupport.await("goods") { StartSupport.visibleTexts(activity.window.decorView).contains("血糖试纸 50 片") }
        val texts = StartSupport.visibleTexts(activity.window.decorView)
        assertEquals(true, texts.contains("家用电子血压计"))
        // A good without the key in its name must be left out.
        assertEquals(false, texts.contains("医用口罩 50 只"))
        // last() reads this search's request, since earlier requests may share the route.
        assertEquals("血", StartSupport.backend.requestsTo("/item/sales_items").last().param("key"))
    }

    @Test
    fun recommendOpensTheGoodsPageAndASearchWithNoMatchShowsNoData() {
        ViewsTestSupport.signIn()
        val activity = StartSupport.launch(GoodsSearchHistoryActivity::class.java)
        val box = activity.findViewById<EditText>(R.id.edit_text_search)
        box.setText("血压计")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        StartSupport.await("goods") { StartSupport.visibleTexts(activity.window.decorView).contains("家用电子血压计") }
        // Taps the recommend entry of the shown good.
        StartSupport.clickText(activity.window.decorView, "去推荐")
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WMWebActivity::class.java.name, page.component!!.className)
        // The web page's URL must carry "s1001".
        assertEquals(true, page.getStringExtra(WMWebActivity.KEY_URL)!!.contains("s1001"))

        // The same box and activity are reused, so the new search must replace the earlier list.
        box.setText("无此商品")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        StartSupport.await("no data") { activity.findViewById<View>(R.id.goods_search_no_data).isShown }
        // The earlier result must be gone, not merely hidden behind the no-data view.
        assertEquals(false, StartSupport.visibleTexts(activity.window.decorView).contains("家用电子血压计"))
    }
}
