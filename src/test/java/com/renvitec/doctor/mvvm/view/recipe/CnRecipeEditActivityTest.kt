/*
 * Drives the herbal recipe editor under Robolectric along three paths: a search, a save blocked by
 * a zero dose, and a delete tapped in the cart. Each test signs in first. The search test reaches
 * the editor through its start method from a blank activity. The other two launch it directly with
 * a "data" extra holding recipe JSON. Assertions read only the texts shown on screen, the latest
 * toast's view, the editor's finishing flag or the cart adapter's item count.
 */
package com.renvitec.doctor.mvvm.view.recipe

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.framework.StartSupport.visibleTexts
import com.renvitec.doctor.views.ViewsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The herbal recipe editor: a search lists the institution's herbs with their price a gram; the cart's delete; its checks before a save. */
@RunWith(RobolectricTestRunner::class)
class CnRecipeEditActivityTest {

    @Test
    fun searchRowsShowEachHerbsPrice() {
        ViewsTestSupport.signIn()
        val from = StartSupport.launch(Activity::class.java)
        // The JSON names a patient and a drug institution id; the search is expected to list that
        // institution's herbs.
        CnRecipeEditActivity.start(from, """{"patient":{"customerId":"c-8801"},"recipe":{"drugOrgId":"1001"}}""", 1)
        val page = ViewsTestSupport.next(from, CnRecipeEditActivity::class.java)
        page.findViewById<EditText>(R.id.editTextSearch).setText("黄")
        // The results arrive asynchronously, so the test waits until both herbs matching the
        // one-character query show before it checks prices.
        StartSupport.await("the herbs") { visibleTexts(page.window.decorView).containsAll(listOf("黄芪", "黄连")) }
        // Prices show with four decimals and a per-gram suffix, so a price of 0.12 appears as
        // 0.1200元/g.
        assertTrue(visibleTexts(page.window.decorView).containsAll(listOf("0.1200元/g", "0.4000元/g")))
    }

    @Test
    fun aDrugWithoutADoseStopsTheSaveWithItsMessage() {
        ViewsTestSupport.signIn()
        // the recipe the H5 page hands over: one herb added, its dose not yet filled in
        val intent = Intent(RuntimeEnvironment.getApplication(), CnRecipeEditActivity::class.java)
            .putExtra("data", """{"recipeItems":[{"drugId":"d-1","drugName":"黄芪","dose":0}]}""")
        val editor = StartSupport.launch(CnRecipeEditActivity::class.java, intent)
        editor.findViewById<android.view.View>(R.id.tvSaveBtn).performClick()
        // A dose of 0 must produce exactly this one toast text, and the editor must stay open,
        // which shows the save went no further.
        assertEquals(listOf("药品剂量不能为0，请填写剂量"), visibleTexts(ShadowToast.getLatestToast().view!!))
        assertEquals(false, editor.isFinishing)
    }

    @Test
    fun theCartsDeleteIconTakesTheDrugOutOfTheRecipe() {
        ViewsTestSupport.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), CnRecipeEditActivity::class.java)
            .putExtra("data", """{"recipeItems":[{"drugId":"d1","drugName":"黄芪","dose":10},{"drugId":"d2","drugName":"当归","dose":6}]}""")
        val editor = StartSupport.launch(CnRecipeEditActivity::class.java, intent)
        val cart = editor.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerBody)
        // Moving the main looper's clock on by one second puts the delete tap past that window.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // taps within 600 ms are dropped
        cart.getChildAt(0).findViewById<android.view.View>(R.id.ivDel).performClick()
        ViewsTestSupport.idle()
        // Of the two items only one may remain, and the next check requires it to be the second
        // herb and not the first, with the shown texts as the failure message.
        assertEquals(1, cart.adapter!!.itemCount)
        val left = visibleTexts(cart)
        assertTrue(left.toString(), left.any { it.startsWith("当归") } && left.none { it.startsWith("黄芪") })
    }
}
