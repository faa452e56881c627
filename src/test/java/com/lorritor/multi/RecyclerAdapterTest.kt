/*
 * Checks the multi-type RecyclerAdapter. Each item class is registered either with a layout
 * manager or with a group that picks one manager per item, and each manager binds its item into a
 * plain list row. Each test builds an adapter and fills it with setItems. It then either asks the
 * adapter for view types directly or hosts it in a laid-out RecyclerView to read the bound text
 * and click rows. Items of an unregistered class fail, and registering a class again swaps its
 * manager but keeps its view type.
 */
package com.lorritor.multi

import android.app.Application
import org.robolectric.annotation.Config
import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorritor.multi.adapter.RecyclerAdapter
import com.lorritor.multi.adapter.holder.BaseViewHolder
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager
import com.lorritor.multi.adapter.holder.ViewHolderManagerGroup
import com.lorritor.multi.listener.HolderClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the parts of this folder run without the app's own BaseApplication
class RecyclerAdapterTest {

    /**
     * Writes the prefix followed by the item into the text1 view of the platform's
     * simple_list_item_1 layout.
     */
    private class TextItem<T : Any>(private val prefix: String) : LayoutViewHolderManager<T>() {
        override fun getLayoutRes() = android.R.layout.simple_list_item_1
        override fun bindItem(holder: BaseViewHolder, item: T) {
            findViewInHolder<TextView>(holder, android.R.id.text1).text = "$prefix$item"
        }
    }

    private class OddItem : LayoutViewHolderManager<Any>() {
        override fun getLayoutRes() = android.R.layout.simple_list_item_1
        override fun bindItem(holder: BaseViewHolder, item: Any) {
            findViewInHolder<TextView>(holder, android.R.id.text1).text = "odd $item"
        }
    }

    /**
     * The list is measured and laid out at 1000 by 2000, so its rows get view holders that textAt
     * and the click can find.
     */
    private fun show(adapter: RecyclerAdapter): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
            activity.setContentView(this)
            measure(0, 0)
            layout(0, 0, 1000, 2000)
        }
    }

    private fun RecyclerView.textAt(position: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(android.R.id.text1)!!.text.toString()

    @Test
    fun bindsEachItemWithTheManagerRegisteredForItsClassAndReportsClicks() {
        val adapter = RecyclerAdapter()
        adapter.registerViewHolderManager(String::class.java, TextItem<String>("name: "))
        // Int::class.javaObjectType is java.lang.Integer, the class of the boxed 2 and 3 in the
        // item list; the primitive int class is a different Class object.
        adapter.registerViewHolderManagerGroup<Int, BaseViewHolder>(Int::class.javaObjectType, object : ViewHolderManagerGroup<Int>(TextItem<Int>("even "), OddItem()) {
            // 2 % 2 is 0, which picks the "even " manager; 3 % 2 is 1, which picks OddItem.
            override fun getManagerIndex(item: Int) = item % 2
        })
        var clicked: BaseViewHolder? = null
        adapter.setOnItemClickListener(object : HolderClickListener() {
            override fun onHolderClick(holder: BaseViewHolder) {
                clicked = holder
            }
        })
        adapter.setItems(mutableListOf<Any>("Li", 2, 3))
        val list = show(adapter)

        assertEquals("name: Li", list.textAt(0))
        assertEquals("even 2", list.textAt(1))
        assertEquals("odd 3", list.textAt(2))
        // one class, two managers in a group: two view types
        assertNotEquals(adapter.getItemViewType(1), adapter.getItemViewType(2))
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The click listener receives the holder at position 2, whose item is the boxed 3.
        assertEquals(3, clicked!!.item)
    }

    @Test(expected = RuntimeException::class)
    fun anItemWithNoManagerFails() {
        val adapter = RecyclerAdapter()
        adapter.registerViewHolderManager(String::class.java, TextItem<String>(""))
        // 1L is a Long, and nothing is registered for Long, so asking for its view type throws.
        adapter.setItems(mutableListOf<Any>(1L))
        adapter.getItemViewType(0)
    }

    @Test
    fun registeringAClassAgainKeepsItsViewTypeAndUsesTheNewManager() {
        val adapter = RecyclerAdapter()
        val first = TextItem<String>("a")
        val second = TextItem<String>("b")
        adapter.registerViewHolderManager(String::class.java, first)
        adapter.setItems(mutableListOf<Any>("x"))
        val type = adapter.getItemViewType(0)
        // Registering String again after its view type was handed out must keep that type and bind
        // with the second manager, giving "bx".
        adapter.registerViewHolderManager(String::class.java, second)
        assertEquals(type, adapter.getItemViewType(0))
        val list = show(adapter)
        assertSame(second, (list.findViewHolderForAdapterPosition(0) as BaseViewHolder).holderManager)
        assertEquals("bx", list.textAt(0))
    }
}
