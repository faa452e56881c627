/*
 * Checks that a page description from the server is turned into the list of component items the
 * work page shows. It checks how those items are laid out in a grid RecyclerView and how taps on
 * them are routed. A JSON page is parsed with Gson and passed to the view model, which posts
 * either the component items or a single web URL. The items go to a ComponentAdapter and a grid
 * layout manager that share one span map. Taps go through ItemClickListener, which asks any click
 * interceptor registered for the item's code before routing its link to a registered scheme
 * handler.
 */
package com.renvitec.component

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.renvitec.base.router.handler.SchemeHandler
import com.renvitec.base.router.handler.UrlRouter
import com.renvitec.component.adapter.ComponentAdapter
import com.renvitec.component.entity.PageAppDTO
import com.renvitec.component.interceptor.ClickInterceptor
import com.renvitec.component.interceptor.ClickInterceptors
import com.renvitec.component.interceptor.ItemClickCallBack
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.provider.entity.ScrollItem
import com.renvitec.component.provider.entity.ServiceCard
import com.renvitec.component.util.ItemClickListener
import com.renvitec.component.util.createGridLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComponentPageTest {

    /**
     * c4 names c3 as its parent, so it is folded into c3 and not listed by itself. c2's
     * bottomMargin of 8 adds a spacer row after it.
     */
    private val page = """
        {"id":"p1","title":"工作台","backgroundColor":"#F5F6F8","leftPadding":12,"rightPadding":12,"components":[
          {"id":"c1","typeCode":102,"rollSpeed":4,"title":"横幅","functions":[
             {"title":"义诊","iconUrl":"https://img.example/1.png","linkUrl":"wminner://doctor.example/MyWallet"},
             {"title":"讲座","iconUrl":"https://img.example/2.png","linkUrl":"https://h5.example/talk"}]},
          {"id":"c2","typeCode":106,"title":"常用功能","align":1,"bottomMargin":8},
          {"id":"c3","typeCode":400,"showName":1,"title":"我的服务"},
          {"id":"c4","parentId":"c3","typeCode":103,"functions":[
             {"title":"我的钱包","code":1027,"serviceOpen":1,"linkUrl":"wminner://doctor.example/MyWallet"},
             {"title":"我的订单","linkUrl":"wminner://doctor.example/MyOrder"}]}
        ]}""".trimIndent()

    /**
     * Every URI the wallet handler receives, in order.
     */
    private val opened = mutableListOf<String>()

    private fun registerWallet() {
        // Registers a handler for the path /MyWallet. Links to that path are recorded here and no
        // screen is opened.
        UrlRouter.registerScheme(object : SchemeHandler {
            override val path = "/MyWallet"
            override fun handle(activity: Activity, uri: Uri) { opened += uri.toString() }
        })
    }

    @Test
    fun serverPageBecomesProviderItemsShownAsAListAndClicksAreRouted() {
        val vm = BaseComponentViewModel(RuntimeEnvironment.getApplication())
        vm.submitPageApp(Gson().fromJson(page, PageAppDTO::class.java))
        val items = vm.componentsLiveData.value!!
        // Four components come out as four items: the banner (102), the title row (106), a spacer
        // (104) made from c2's bottomMargin, and the group (400) with its child folded in.
        assertEquals(listOf(102, 106, 104, 400), items.map { it.type })
        // The banner's rollSpeed of 4 is stored multiplied by 1000.
        assertEquals(4000, (items[0] as ScrollItem).rollSpeed)
        assertEquals(listOf("义诊", "讲座"), items[0].children.map { it.title })
        assertEquals(8, items[2].height)
        // the child component sits under its parent, after the parent's title
        assertEquals(listOf("我的服务", "我的钱包", "我的订单"), items[3].children.map { it.title })

        val list = showList(items)
        assertEquals(4, list.childCount)
        assertTrue(allTexts(list).contains("常用功能"))

        registerWallet()
        // Clicking the first banner function must route its wminner link to the wallet handler.
        ItemClickListener(list.context as Activity, items[0].children[0]).onClick(list)
        assertEquals(listOf("wminner://doctor.example/MyWallet"), opened)
    }

    @Test
    fun caInterceptorHoldsTheClickAndAWebLinkPageReplacesTheList() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        registerWallet()
        var held: ItemClickCallBack? = null
        // This interceptor returns true, which means it takes the click. It keeps the callback so
        // the test can release the click later.
        ClickInterceptors.registerInterceptor(ProviderItem.FUNCTION_CODE_CERT_BEIJING, object : ClickInterceptor {
            override fun intercept(itemClickCallBack: ItemClickCallBack): Boolean {
                held = itemClickCallBack
                return true
            }
        })
        val vm = BaseComponentViewModel(RuntimeEnvironment.getApplication())
        vm.submitPageApp(Gson().fromJson(page, PageAppDTO::class.java))
        // Child 0 of the group is its title row, so index 1 is the wallet function. That function
        // has code 1027, so the interceptor registered above catches its click.
        val wallet = vm.componentsLiveData.value!![3].children[1]
        ItemClickListener(activity, wallet).onClick(activity.window.decorView)
        assertEquals(emptyList<String>(), opened)
        // Running the held callback finishes the routing that the interceptor paused.
        held!!.onClick()
        assertEquals(listOf("wminner://doctor.example/MyWallet"), opened)

        val web = BaseComponentViewModel(RuntimeEnvironment.getApplication())
        web.submitPageApp(Gson().fromJson("""{"components":[{"typeCode":104,"blankHeight":5},{"typeCode":301,"linkUrl":"https://h5.example/mini"}]}""", PageAppDTO::class.java))
        // A page containing a 301 component with a link becomes a web page. Its URL is posted and
        // no component list is posted.
        assertEquals("https://h5.example/mini", web.webUrlLiveData.value!!.webUrl)
        assertNull(web.componentsLiveData.value)
        // an unknown component type yields no rows
        val unknown = BaseComponentViewModel(RuntimeEnvironment.getApplication())
        unknown.submitPageApp(Gson().fromJson("""{"components":[{"typeCode":777,"title":"x"}]}""", PageAppDTO::class.java))
        assertEquals(emptyList<ProviderItem>(), unknown.componentsLiveData.value)
    }

    @Test
    fun aServiceCardWithoutBadgeColourShowsItsRowsOnceAfterARebind() {
        val card = ServiceCard().apply {
            type.name = "随访"
            items = listOf("项目" to "高血压随访", "时间" to "明天 09:00").map { (k, v) ->
                ServiceCard.KeyValue().apply { key = k; value = v }
            }
        }
        val list = showList(listOf(ProviderItem.type(ProviderItem.TYPE_PROJECT_NOTIFICATION_COMMON).apply { data = card }))
        // The animator is removed so that the change rebinds the row in place. Otherwise a change
        // animation could keep an old copy of the row attached and show its texts twice.
        list.itemAnimator = null
        list.adapter!!.notifyItemChanged(0)
        // The filter keeps repeated texts, so the comparison fails if any row text appears more
        // than once after the rebind.
        list.measure(exactly(1080), exactly(1920))
        list.layout(0, 0, 1080, 1920)
        assertEquals(listOf("项目", "高血压随访", "时间", "明天 09:00"),
            allTexts(list).filter { it in listOf("项目", "高血压随访", "时间", "明天 09:00") })
    }

    private fun showList(items: List<ProviderItem>): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The adapter and the layout manager share this map, which the grid uses to look up each
        // item's span.
        val spans = HashMap<Long, Int>()
        val adapter = ComponentAdapter(spans)
        val list = RecyclerView(activity).apply {
            layoutManager = activity.createGridLayoutManager(spans, adapter)
            this.adapter = adapter
        }
        activity.setContentView(list)
        // The items are set after the activity is shown. The list is then measured and laid out at
        // 1080×1920 by hand, so its rows exist as child views when the helper returns.
        adapter.setList(items)
        list.measure(exactly(1080), exactly(1920))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun exactly(size: Int) = android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY)

    /**
     * Collects the text of every TextView under view, in depth-first order.
     */
    private fun allTexts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
