/*
 * Shows a list of image addresses as swipeable pages, one image per page, with the toolbar title
 * tracking the selected page. startBrowse packs the list and the start index into the intent.
 * onCreate reads them back, builds a pager adapter over the list, and sets the title both on each
 * page change and once for the starting page.
 */
package com.renvitec.base.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.renvitec.base.databinding.ActivityImageBrowseBinding
import com.renvitec.base.databinding.ItemImageBrowseBinding
import com.renvitec.base.widget.TopNavigation

/**
 * 看大图: 左右滑动浏览多张图片, 可缩放; 标题显示 "当前/总数"
 */
class ImageBrowseActivity : AppCompatActivity() {

    companion object {
        const val KEY_IMAGES = "images"
        const val KEY_POSITION = "position"

        @JvmStatic
        fun startBrowse(activity: Activity?, images: List<String>?, position: Int) {
            // A null activity, or a null or empty list, starts nothing, so the browser is never
            // opened with no pages.
            if (activity == null || images.isNullOrEmpty()) return
            activity.startActivity(
                Intent(activity, ImageBrowseActivity::class.java)
                    .putStringArrayListExtra(KEY_IMAGES, ArrayList(images))
                    .putExtra(KEY_POSITION, position)
            )
        }
    }

    private lateinit var binding: ActivityImageBrowseBinding
    private var images: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageBrowseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra leaves an empty list, which gives the pager zero pages.
        images = intent.getStringArrayListExtra(KEY_IMAGES) ?: emptyList()
        binding.navigation.setOnToolbarClickListener(object : TopNavigation.ToolbarClickListener {
            override fun onNavigationClick(isClose: Boolean) = finish()
            override fun onTitleViewClick(v: View) {}
            override fun onCustomAction(action: String) {}
        })
        binding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = images.size

            // instantiateItem returns the page's root view as its key object, so an identity check
            // is enough to match a page to its view.
            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val item = ItemImageBrowseBinding.inflate(layoutInflater, container, false)
                Glide.with(item.imageView).load(images[position]).into(item.imageView)
                container.addView(item.root)
                return item.root
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showTitle(position)
        })
        // Clamps the requested index into the list. With 5 images, a position of 7 becomes 4 and
        // -1 becomes 0. coerceAtLeast keeps the upper bound at 0 for an empty list, because
        // coerceIn would otherwise get a range whose maximum is below its minimum.
        val start = intent.getIntExtra(KEY_POSITION, 0).coerceIn(0, (images.size - 1).coerceAtLeast(0))
        binding.viewPager.currentItem = start
        // onPageSelected fires only when the page changes, so the title for the starting page,
        // such as index 0, has to be set here.
        showTitle(start)
    }

    private fun showTitle(position: Int) {
        // Titles count from one: index 2 of 5 images shows "3/5".
        binding.navigation.setTitle("${position + 1}/${images.size}")
    }
}
