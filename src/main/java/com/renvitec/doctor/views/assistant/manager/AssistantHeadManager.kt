/*
 * Fills and handles a header of four entries, each made of an icon and a title. bindView stores
 * the root view and activity and registers this class as click listener on all eight views.
 * setTimeItems copies the four links' jumpUrl values into fields and fills in titles and icons,
 * and onClick opens the stored URL for whichever entry was tapped. bindView must run first,
 * because the views are found lazily under rootView and the other two methods read the fields it
 * sets.
 */
package com.renvitec.doctor.views.assistant.manager

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.growingio.android.sdk.utils.ActivityUtil
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.views.assistant.model.AssistantLink
import com.renvitec.tools.image.ImageLoader
import com.renvitec.ui.utils.setOnClickListener

class AssistantHeadManager : TimeSlotView, View.OnClickListener {

    /**
     * Set only by bindView; the lazy view lookups below read it.
     */
    private var rootView: View? = null
    private var activity: Activity? = null
    private var headerUrl0: String? = null
    private var headerUrl1: String? = null
    private var headerUrl2: String? = null
    private var headerUrl3: String? = null

    /**
     * Each lookup runs once, on first access; an access before bindView caches null for good, and
     * a later bindView with another view does not refresh them.
     */
    private val headImage0: ImageView? by lazy { rootView?.findViewById<ImageView?>(R.id.img_header0) }
    private val headImage1: ImageView?  by lazy { rootView?.findViewById<ImageView?>(R.id.img_header1) }
    private val headImage2: ImageView?  by lazy { rootView?.findViewById<ImageView?>(R.id.img_header2) }
    private val headImage3: ImageView?  by lazy { rootView?.findViewById<ImageView?>(R.id.img_header3) }
    private val headText0: TextView?  by lazy { rootView?.findViewById<TextView?>(R.id.tv_header0) }
    private val headText1: TextView? by lazy { rootView?.findViewById<TextView?>(R.id.tv_header1) }
    private val headText2: TextView?  by lazy { rootView?.findViewById<TextView?>(R.id.tv_header2) }
    private val headText3: TextView?  by lazy { rootView?.findViewById<TextView?>(R.id.tv_header3) }


    /**
     * Needs at least four items: it reads indices 0 to 3, ignores the rest, and throws
     * IndexOutOfBoundsException on fewer. It returns early, storing no URLs, when
     * ActivityUtil.isDestroy reports the activity as destroyed.
     */
    override fun setTimeItems(list: List<AssistantLink>) {
        if (ActivityUtil.isDestroy(activity)) {
            return
        }
        headerUrl0 = list[0].jumpUrl
        headerUrl1 = list[1].jumpUrl
        headerUrl2 = list[2].jumpUrl
        headerUrl3 = list[3].jumpUrl
        ViewUtils.setText(headText0, list[0].title)
        ViewUtils.setText(headText1, list[1].title)
        ViewUtils.setText(headText2, list[2].title)
        ViewUtils.setText(headText3, list[3].title)
        // Each entry passes its remote iconUrl together with its own local mipmap resource to
        // ImageLoader.load.
        ImageLoader.load(activity, list[0].iconUrl, R.mipmap.ic_kehu, headImage0)
        ImageLoader.load(activity, list[1].iconUrl, R.mipmap.icon_wait_to_do, headImage1)
        ImageLoader.load(activity, list[2].iconUrl, R.mipmap.ic_jiuzhen, headImage2)
        ImageLoader.load(activity, list[3].iconUrl, R.mipmap.ic_jiaofei,headImage3)
    }


    override fun bindView(view: View, activity: Activity?) {
        this.rootView = view
        this.activity = activity
        // rootView is assigned just above, so the lazy lookups triggered by building this list
        // resolve against the view passed in.
        listOf(headImage0,
                headImage1, headImage2,headText0,headText1,headText2,headImage3,headText3).setOnClickListener(this)
    }

    /**
     * Icon and title of an entry share one branch; a null or empty stored URL makes the tap do
     * nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_header0,
            R.id.tv_header0->
                if (!TextUtils.isEmpty(headerUrl0))
                    PageInterceptor.openWebPage(activity,null,headerUrl0,0)
             R.id.img_header1,
             R.id.tv_header1 ->
                if (!TextUtils.isEmpty(headerUrl1))
                    PageInterceptor.openWebPage(activity,null,headerUrl1,0)
            R.id.img_header2,
            R.id.tv_header2 ->
                if (!TextUtils.isEmpty(headerUrl2))
                    PageInterceptor.openWebPage(activity,null,headerUrl2,0)
            R.id.img_header3,
            R.id.tv_header3 ->
                if (!TextUtils.isEmpty(headerUrl3))
                    PageInterceptor.openWebPage(activity,null,headerUrl3,0)
        }
    }
}
