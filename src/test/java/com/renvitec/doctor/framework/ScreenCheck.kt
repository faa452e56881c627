/*
 * Walks a window's shown views to print them and to find controls and texts a user could not see
 * or reach. It also taps a view at its centre. dump and faults both go through eachShown, which
 * stops at the first view that is not VISIBLE, and faults labels each fault with describe. fault
 * and touch both use hit, which routes a touch through the window by z order and child index.
 * inScroller, holds and background answer the questions about clipping, covering and colour. check
 * throws one AssertionError that carries every fault and the full dump.
 */
package com.renvitec.doctor.framework

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.AbsListView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.robolectric.Shadows.shadowOf

/**
 * What a person sees of a screen and can touch: each shown view's size and place on its window, and the
 * controls and texts that are 0 px, off the window or cut by their parent, covered where a finger lands,
 * without a word or picture, or in their background's colour.
 */
object ScreenCheck {

    /** One line a shown view, nested as laid out: class, id, text, place and size in px on its window. */
    fun dump(root: View): String {
        val out = StringBuilder()
        // Two spaces per level: a child of the root starts with two spaces, its own child with
        // four.
        eachShown(root) { v, depth -> out.append("  ".repeat(depth)).append(describe(v)).append('\n') }
        return out.toString()
    }

    /** The faults of the shown controls and texts under root, one line each. */
    fun faults(root: View): List<String> {
        val out = ArrayList<String>()
        eachShown(root) { v, _ -> fault(v)?.let { out += "${describe(v)}: $it" } }
        return out
    }

    /** Visits each view under root whose visibility and whose parents' are VISIBLE, in layout order, with its depth. */
    private fun eachShown(v: View, depth: Int = 0, visit: (View, Int) -> Unit) {
        // The check comes before the visit, so neither a hidden view nor anything under it is
        // visited, whatever the children's own visibility.
        if (v.visibility != View.VISIBLE) return
        visit(v, depth)
        if (v is ViewGroup) for (i in 0 until v.childCount) eachShown(v.getChildAt(i), depth + 1, visit)
    }

    /** Fails with every fault under root and the screen's views, in their places. */
    fun check(screen: String, root: View) {
        val found = faults(root)
        if (found.isNotEmpty()) throw AssertionError("$screen:\n" + found.joinToString("\n") + "\n\n" + dump(root))
    }

    /**
     * Touches v at its centre through its window, down then up, as a finger does, and fails when the click
     * lands on no view around that point that holds v or lies in it.
     */
    fun touch(v: View) {
        check(v.isShown && v.width > 0 && v.height > 0) { "can't touch ${describe(v)}" }
        val family = ArrayList<View>()
        var up: View? = v
        while (up != null) { family += up; up = up.parent as? View }
        // Adds every descendant of v to the ancestors already in family; v is skipped here because
        // the ancestor walk added it.
        fun down(g: View) { if (g !== v) family += g; if (g is ViewGroup) for (i in 0 until g.childCount) down(g.getChildAt(i)) }
        down(v)
        var clicked: View? = null
        // The current delegates are saved before any is replaced, so they can be put back later
        // and still be called in the meantime.
        val delegates = family.associateWith { it.accessibilityDelegate }
        family.forEach { view ->
            val old = delegates[view]
            view.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun sendAccessibilityEvent(host: View, eventType: Int) {
                    // performClick reports TYPE_VIEW_CLICKED through the view's accessibility
                    // delegate. Only the first click is kept, so a later one in the family does
                    // not replace it.
                    if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED && clicked == null) clicked = host
                    if (old != null) old.sendAccessibilityEvent(host, eventType) else super.sendAccessibilityEvent(host, eventType)
                }
            }
        }
        val loc = IntArray(2).also { v.getLocationInWindow(it) }
        // Centre in window coordinates: a view at 100,200 sized 300x90 is touched at 250.0, 245.0.
        val x = loc[0] + v.width / 2f
        val y = loc[1] + v.height / 2f
        val time = SystemClock.uptimeMillis()
        val window = v.rootView
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events share the down time, and the up comes 50 ms after it.
            val event = MotionEvent.obtain(time, time + if (action == MotionEvent.ACTION_UP) 50 else 0, action, x, y, 0)
            window.dispatchTouchEvent(event)
            event.recycle()
        }
        // A view posts its click on ACTION_UP instead of running it at once, so the main looper
        // must run before clicked is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Delegates are restored before the check below, so a failed touch leaves no interceptor
        // on the views.
        delegates.forEach { (view, old) -> view.accessibilityDelegate = old }
        check(clicked != null) { "a touch on ${describe(v)} clicked nothing there (${describe(hit(window, x, y) ?: window)} takes it)" }
    }

    private fun fault(v: View): String? {
        val text = (v as? TextView)?.text?.toString().orEmpty()
        // The window root never counts as a control, even when it is clickable.
        val control = v.isClickable && v !== v.rootView
        // Only controls, views with text and EditTexts are checked, so an empty field is checked
        // too.
        if (!control && text.isBlank() && v !is EditText) return null
        if (v.width == 0 || v.height == 0) return "0 px"
        // Inside anything that scrolls, a child may lie outside its parent, so the clipping checks
        // are skipped there.
        if (!inScroller(v)) {
            val seen = Rect()
            if (!v.getGlobalVisibleRect(seen)) return "off the window"
            // One px of slack: a 300x90 view seen as 299x89 passes, but seen as 298x90 it is
            // reported cut.
            if (seen.width() < v.width - 1 || seen.height() < v.height - 1) return "cut to ${seen.width()}x${seen.height()}"
        }
        if (control) {
            val loc = IntArray(2).also { v.getLocationInWindow(it) }
            val at = hit(v.rootView, loc[0] + v.width / 2f, loc[1] + v.height / 2f)
            if (at != null && !holds(v, at)) return "covered by ${describe(at)}"
            if (v is TextView && text.isBlank() && v !is EditText && v.background == null && v.compoundDrawables.all { it == null }) return "no word or picture"
            if (v is ImageView && v.drawable == null && v.background == null) return "no picture"
        }
        if (v is TextView && text.isNotBlank()) {
            val color = v.currentTextColor
            // An alpha below 0x40 is less than a quarter opaque.
            if (Color.alpha(color) < 0x40) return "text not shown (colour ${Integer.toHexString(color)})"
            val bg = background(v)
            // Runs only when background found a solid colour; otherwise the comparison is skipped.
            if (bg != null && near(color, bg)) return "text in its background's colour ${Integer.toHexString(bg)}"
        }
        return null
    }

    /** The view a touch at (x, y) of root's window goes to: the topmost one there that takes touches. */
    private fun hit(root: View, x: Float, y: Float): View? {
        fun rect(v: View): Rect {
            val loc = IntArray(2).also { v.getLocationInWindow(it) }
            return Rect(loc[0], loc[1], loc[0] + v.width, loc[1] + v.height)
        }
        fun go(v: View): View? {
            if (v is ViewGroup) {
                val kids = (0 until v.childCount).map { v.getChildAt(it) }.withIndex()
                    .sortedWith(compareBy({ it.value.z }, { it.index })).map { it.value }.reversed()
                // Depth first: the first child under the point that yields a view taking touches
                // wins; otherwise v itself is the answer if it takes touches.
                for (k in kids) if (k.visibility == View.VISIBLE && rect(k).contains(x.toInt(), y.toInt())) go(k)?.let { return it }
            }
            return v.takeIf { takesTouch(it) }
        }
        return go(root)
    }

    /**
     * Besides clickable views, scrolling containers and both Toolbar classes count as taking a
     * touch.
     */
    private fun takesTouch(v: View) = v.isClickable || v.isLongClickable || scrolls(v)
        || v is androidx.appcompat.widget.Toolbar || v is android.widget.Toolbar

    /** A view that moves its content under a finger: its children may lie outside it by design. */
    private fun scrolls(v: View) = v is ScrollView || v is NestedScrollView || v is HorizontalScrollView
        || v is RecyclerView || v is AbsListView || v is ViewPager

    private fun inScroller(v: View): Boolean {
        var p = v.parent as? View
        while (p != null) {
            if (scrolls(p) || p.canScrollVertically(1) || p.canScrollVertically(-1)) return true
            p = p.parent as? View
        }
        return false
    }

    /**
     * True when the two views are the same or either one contains the other, so a control whose
     * centre lands on its own label passes.
     */
    private fun holds(outer: View, inner: View): Boolean {
        var v: View? = inner
        while (v != null) { if (v === outer) return true; v = v.parent as? View }
        var u: View? = outer
        while (u != null) { if (u === inner) return true; u = u.parent as? View }
        return false
    }

    /** The colour behind v: its own background's, else the nearest one around it that shows a colour. */
    private fun background(v: View): Int? {
        var p: View? = v
        while (p != null) {
            val color = when (val d = p.background) {
                is ColorDrawable -> d.color
                is GradientDrawable -> d.color?.defaultColor
                else -> null
            }
            // An alpha above 0xC0 counts as the colour behind; a fainter colour lets the walk go
            // on to the parent.
            if (color != null && Color.alpha(color) > 0xC0) return color
            if (p.background != null && color == null) return null // a picture or a state list: can't tell
            p = p.parent as? View
        }
        return null
    }

    /**
     * Sum of the per-channel differences: 0x30 grey on 0x20 grey gives 3x16=48, which is not near;
     * 0x30 on 0x21 gives 45, which is near.
     */
    private fun near(a: Int, b: Int) = Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) +
        Math.abs(Color.blue(a) - Color.blue(b)) < 48

    fun describe(v: View): String {
        // An id with no resource entry falls back to '#' plus its number. An id of 0 or below
        // shows nothing.
        val id = if (v.id > 0) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "#" + v.id } else ""
        val loc = IntArray(2).also { v.getLocationInWindow(it) }
        val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }?.let { " \"" + it.take(20).replace('\n', ' ') + "\"" } ?: ""
        return "${v.javaClass.simpleName}${if (id.isEmpty()) "" else "/$id"}$text [${loc[0]},${loc[1]} ${v.width}x${v.height}]"
    }
}
