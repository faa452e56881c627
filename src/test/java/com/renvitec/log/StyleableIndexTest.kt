/*
 * Builds an attribute set with chosen values, resolves it against one styleable array per view,
 * and asserts that each value comes back at the raw index the view reads. The getter defaults are
 * picked to differ from the values that are set.
 */
package com.renvitec.log

import android.app.Application
import android.graphics.Color
import com.renvitec.doctor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Several custom views read their styleable by raw index (FlowLayout, GridLayout, IndexView, ...):
 * each index they read must land on the attribute of that meaning in the merged styleable,
 * including where an AAR (material's FlowLayout) adds entries to the same styleable.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StyleableIndexTest {

    /**
     * Robolectric's attribute set builder turns each pair of attribute id and string value into an
     * attribute. obtainStyledAttributes then lays the resolved values out in the order of the
     * styleable array, so index n of the result is the nth entry of that styleable. An entry that
     * is not set reads back the default passed to the getter.
     */
    private fun read(styleable: IntArray, vararg attrs: Pair<Int, String>) =
        RuntimeEnvironment.getApplication().obtainStyledAttributes(
            Robolectric.buildAttributeSet().apply { attrs.forEach { addAttribute(it.first, it.second) } }.build(),
            styleable
        )

    @Test
    fun indexReadViewsFindTheirAttributesAtTheIndicesTheyRead() {
        read(R.styleable.FlowLayout, R.attr.itemSpacing to "11px", R.attr.fl_maxLines to "3", R.attr.fl_rowSpace to "7px").run {
            // Indices 1 and 2 are not read here: itemSpacing sits at 0 and the fl_ entries at 3
            // and 4, so other attributes of the merged styleable occupy the entries in between.
            assertEquals(11, getDimensionPixelSize(0, 0)); assertEquals(3, getInt(3, 0)); assertEquals(7, getDimensionPixelSize(4, 0))
        }
        read(R.styleable.GridLayout, R.attr.gl_columnCount to "3", R.attr.gl_columnSpace to "9px", R.attr.gl_itemHeight to "40px",
            R.attr.gl_ratio to "1.5", R.attr.gl_rowSpace to "6px").run {
            // The column count is set to 3 and not 1 because 1 is the default given to getInt, so
            // an unset or misplaced index cannot pass by chance.
            assertEquals(3, getInt(0, 1)); assertEquals(9, getDimensionPixelSize(1, 0)); assertEquals(40, getDimensionPixelSize(2, 0))
            assertEquals(1.5f, getFloat(3, 1f)); assertEquals(6, getDimensionPixelSize(4, 0))
        }
        read(R.styleable.AssistantAnimView, R.attr.aav_paddingBottom to "2px", R.attr.aav_paddingTop to "5px",
            R.attr.aav_radius to "6px", R.attr.aav_shadowColor to "#ff0000", R.attr.aav_shadowRadius to "10px").run {
            assertEquals(2, getDimensionPixelSize(2, 0)); assertEquals(5, getDimensionPixelSize(5, 0))
            // The indices read here are 2, 5, 6, 7 and 10, so the styleable has at least eleven
            // entries, and a shift anywhere in it moves one of these values.
            assertEquals(6, getDimensionPixelSize(6, 0)); assertEquals(Color.RED, getColor(7, 0)); assertEquals(10, getDimensionPixelSize(10, 0))
        }
        read(R.styleable.AssistantRecyclerView, R.attr.arv_offsetAbove to "10px", R.attr.arv_offsetBelow to "20px", R.attr.arv_ratio to "0.3").run {
            assertEquals(10, getDimensionPixelOffset(0, 0)); assertEquals(20, getDimensionPixelOffset(1, 0)); assertEquals(0.3f, getFloat(2, 0.5f))
        }
        read(R.styleable.BloodRecordDataView, R.attr.brdv_dataState to "warning", R.attr.brdv_showUnit to "true",
            R.attr.brdv_stateNormalColor to "#00ff00", R.attr.brdv_titleText to "收缩压", R.attr.brdv_unitText to "mmHg").run {
            // brdv_dataState is an enum attribute: the name warning resolves to its declared
            // integer, which must read as 2 at index 1.
            assertEquals(2, getInt(1, 0)); assertEquals(true, getBoolean(4, false)); assertEquals(Color.GREEN, getColor(5, 0))
            assertEquals("收缩压", getString(7)); assertEquals("mmHg", getString(8))
        }
        read(R.styleable.CoordinatorHeaderView, R.attr.chv_headerHeight to "200px", R.attr.chv_headerMinHeight to "50px",
            R.attr.chv_statusBarTint to "true", R.attr.chv_statusBarTintColor to "#0000ff").run {
            assertEquals(200, getDimensionPixelSize(0, 0)); assertEquals(50, getDimensionPixelSize(1, 0))
            assertEquals(true, getBoolean(3, false)); assertEquals(Color.BLUE, getColor(4, 0))
        }
        // right must resolve to 2, while the default of 1 keeps an unset attribute from matching.
        read(R.styleable.DragView, R.attr.dv_dockSide to "right").run { assertEquals(2, getInt(0, 1)) }
        read(R.styleable.FadeAwayTextView, R.attr.fatv_maxLength to "8", R.attr.fatv_startColor to "#ffffff").run {
            assertEquals(8, getInt(1, 0)); assertEquals(Color.WHITE, getColor(2, 0))
        }
        read(R.styleable.HhEmptyView, R.attr.hev_title to "暂无数据", R.attr.hev_titleColor to "#ff0000", R.attr.hev_titleMargin to "12px").run {
            // The default of 10 differs from the 12 px that is set, so reading the wrong index and
            // falling back to the default fails.
            assertEquals("暂无数据", getString(2)); assertEquals(Color.RED, getColor(3, 0)); assertEquals(12, getDimensionPixelOffset(4, 10))
        }
        read(R.styleable.IndexView, R.attr.iv_normalColor to "#0000ff", R.attr.iv_selectedColor to "#ff0000",
            R.attr.iv_textSize to "22px", R.attr.iv_words to "ABC").run {
            assertEquals(Color.BLUE, getColor(0, 0)); assertEquals(Color.RED, getColor(2, 0))
            assertEquals(22, getDimensionPixelSize(3, 0)); assertEquals("ABC", getString(4))
        }
    }
}
