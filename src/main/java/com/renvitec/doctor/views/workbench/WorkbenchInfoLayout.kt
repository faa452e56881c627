/*
 * Shows a doctor summary card. The layout is inflated into this view once, during construction, so
 * its children exist before setData is called. setData fills the avatar, name, title line and the
 * service, patient and favorable-rate texts from a HomePage.DoctorCard, and looks each child up by
 * id on every call. A null card hides the whole view, and a later non-null one shows it again.
 */
package com.renvitec.doctor.views.workbench

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitec.base.util.StringUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.HomePage
import com.renvitec.tools.image.ImageLoader

/**
 * desc   : 工作台用户信息布局
 */
class WorkbenchInfoLayout : ConstraintLayout {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The non-null assertion makes a null context throw before anything is inflated.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    init {
        inflateLayout()
    }

    fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.layout_workbench_info, this)
    }

    fun setData(data: HomePage.DoctorCard?) {
        if (data == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        val imageViewIcon = findViewById<ImageView>(R.id.imageViewIcon)
        ImageLoader.loadCircle(this, data.avatarUrl, R.mipmap.ic_image_loadel_fail_default, imageViewIcon)

        val textViewName = findViewById<TextView>(R.id.textViewName)
        textViewName.text = StringUtils.nullToEmpty(data.doctorName)

        val textViewTitle = findViewById<TextView>(R.id.textViewTitle)
        // Joins title and department with a slash only when both are non-empty, e.g. title A and
        // department B give A/B; if one is empty the other shows alone, and both empty give an
        // empty text.
        textViewTitle.text = if (StringUtils.nullToEmpty(data.professionTitleName).isNullOrEmpty()) {
            StringUtils.nullToEmpty(data.departmentName)
        } else if (StringUtils.nullToEmpty(data.departmentName).isNullOrEmpty()) {
            StringUtils.nullToEmpty(data.professionTitleName)
        } else {
            StringUtils.nullToEmpty(data.professionTitleName).plus("/").plus(StringUtils.nullToEmpty(data.departmentName))
        }

        val textViewServiceCount = findViewById<TextView>(R.id.textViewServiceCount)
        textViewServiceCount.text = StringUtils.nullToEmpty(data.serviceNum)

        val textViewPatientCount = findViewById<TextView>(R.id.textViewPatientCount)
        textViewPatientCount.text = StringUtils.nullToEmpty(data.patientNum)

        val textViewFavorableRate = findViewById<TextView>(R.id.textViewFavorableRate)
        textViewFavorableRate.text = StringUtils.nullToEmpty(data.favorableRate)
    }
}
