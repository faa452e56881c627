/*
 * Shows a non-cancelable prompt asking the user to grant a third-party platform the permissions
 * listed in ThirdPartyAppInfo. onCreate builds the view: it loads the platform icon, shows the
 * client name in bold dark text inside the message, and lists each comma-separated scope as a
 * bullet in a scrollable text view. Both buttons route to onClick. Confirm reports 0. Cancel
 * closes this dialog and opens a second alert whose buttons report 1 or 2. The callback always
 * gets this dialog after it has been dismissed.
 */
package com.renvitec.doctor.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.ThirdPartyAppInfo
import com.renvitec.tools.image.ImageLoader

/**
 * 用户第三方平台授权
 *
 * @param onClick 参数 which：（0：授权，1：重新授权，2：取消授权）
 */
class PlatformAuthorizeDialog(
    private val activity: Activity,
    private val appInfo: ThirdPartyAppInfo,
    private val onClick: (which: Int, dialog: PlatformAuthorizeDialog) -> Unit
) : Dialog(activity), View.OnClickListener {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back and outside taps are ignored, so the user has to choose one of the two buttons.
        setCancelable(false)
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.dialog_platform_authorize, null)
        setContentView(view)


        val img_icon = view.findViewById<View>(R.id.img_icon) as ImageView
        val tv_message = view.findViewById<TextView>(R.id.tv_message)
        val layout_pemissions_wrap = view.findViewById<TextView>(R.id.layout_pemissions_wrap)
        // Lets a long permission list scroll inside its TextView.
        layout_pemissions_wrap.movementMethod = ScrollingMovementMethod()

        view.findViewById<View>(R.id.bt_confirm)
            .setOnClickListener(this)
        view.findViewById<View>(R.id.bt_cancel)
            .setOnClickListener(this)

        // 平台图标
        val icon = appInfo.icon
        // A missing icon URL becomes an empty string, and R.color.color_dfdfdf is passed to the
        // loader along with it.
        ImageLoader.load(img_icon, icon ?: "", R.color.color_dfdfdf, img_icon)
        //  你同意 {{client_name}} 将获取以下权限
        val client_name = appInfo.clientName ?: ""
        val platformName = "你同意 $client_name 将获取以下权限"
        val mSpannableString = SpannableString(platformName)
        // The prefix "你同意 " is four characters, so the span starts at index 4 and covers only the
        // client name; for example, a name "Foo" spans indices 4 to 7.
        mSpannableString.setSpan(
            ForegroundColorSpan(0xff151515.toInt()),
            4,
            4 + client_name.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        mSpannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            4,
            4 + client_name.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        tv_message.text = mSpannableString
        // 权限
        var permissions = ""
        // A null scope gives an empty list, so no bullets are shown; "a,b" gives "• a\n• b\n",
        // which is then trimmed so there is no trailing newline.
        var scope = appInfo.scope?.split(",")
        if (scope == null) {
            scope = ArrayList()
        }
        for (scopeItem in scope) {
            permissions += "• ${scopeItem}\n"
        }
        // Each bullet line is its own paragraph, so its first line starts at the margin and its
        // wrapped lines are indented 9 dp.
        val span = LeadingMarginSpan.Standard(0, ViewUtils.dpToPx(9f))
        val permissionsSpannableString = SpannableString(permissions.trim())
        permissionsSpannableString.setSpan(
            span,
            0,
            permissionsSpannableString.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        layout_pemissions_wrap.text = permissionsSpannableString

        // A transparent window background and wrap-content size let the layout's own shape set how
        // the dialog looks.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Every view other than bt_confirm, which means bt_cancel here, is treated as cancel.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_confirm -> {
                dismiss()
                onClick.invoke(0, this@PlatformAuthorizeDialog)
            }
            else -> {
                dismiss()

                // The follow-up alert is also non-cancelable, so the caller always gets either 1
                // (authorize again) or 2 (acknowledge the cancel).
                AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle("提示")
                    .setMessage("取消授权，可能会使部分服务无法使用，或页面信息不完整")
                    .setPositiveButton(
                        "重新授权"
                    ) { _, _ ->
                        onClick.invoke(1, this@PlatformAuthorizeDialog)
                    }
                    .setNegativeButton(
                        "我知道了"
                    ) { _, _ ->
                        onClick.invoke(2, this@PlatformAuthorizeDialog)
                    }
                    .create().show()

            }
        }
    }

}
