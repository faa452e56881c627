/*
 * Runs a single permission request inside a headless fragment with EasyPermissions, and removes
 * the fragment when it is done. newInstance packs the permissions, title, rationale and dialog
 * flag into arguments. onCreate reads the permissions back, and onActivityCreated either starts
 * the request or removes the fragment when there are none. System results go through
 * onRequestPermissionsResult to EasyPermissions, which calls onPermissionsDenied or, once
 * everything is granted, runs initPermission again through the annotation. The listener set with
 * setListener receives the grant and decides whether a denial counts as handled.
 */
package com.renvitec.tools.permission

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.renvitec.tools.R
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * 请求权限实现
 * 使用Fragment实现权限请求  隔绝权限请求和Activity的生命周期
 */

class RequestPermissionFragment : Fragment(), EasyPermissions.PermissionCallbacks {
    companion object {
        private const val INTENT_TO_START = "INTENT_TO_START"
        private const val TITLE = "TITLE"
        private const val RATIONALE = "RATIONALE"
        private const val ALWAYS_SHOW_WARN_DIALOG = "ALWAYS_SHOW_WARN_DIALOG"
        private const val REQUEST_CODE: Int = 115
        fun newInstance(title: String, rationale: String? = null, alwaysShowWarnDialog: Boolean, vararg permissions: String): RequestPermissionFragment {
            val args = Bundle().apply {
                putStringArray(INTENT_TO_START, permissions)
                putString(TITLE, title)
                putString(RATIONALE, rationale)
                putBoolean(ALWAYS_SHOW_WARN_DIALOG, alwaysShowWarnDialog)
            }
            val fragment = RequestPermissionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val mTitle by lazy { arguments?.getString(TITLE) ?: "" }
    private val mRationale by lazy { arguments?.getString(RATIONALE) }
    private val mAlwaysShowWarnDialog by lazy { arguments?.getBoolean(ALWAYS_SHOW_WARN_DIALOG) ?: false }

    private var mPermissions: Array<out String>? = null

    /**
     * EasyPermissions calls this again once every requested permission is granted for
     * REQUEST_CODE, and the hasPermissions branch then reports success.
     */
    @AfterPermissionGranted(REQUEST_CODE)
    private fun initPermission() {
        val permissions = mPermissions
        val host = context
        if (permissions != null && host != null)
            if (EasyPermissions.hasPermissions(host, *permissions))
                // also is applied to the nullable result rather than through ?., so the fragment
                // is removed even when no listener is set.
                mListener?.onRequestPermissions(true, permissions).also { removeFragment() }
            else EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this@RequestPermissionFragment, REQUEST_CODE, *permissions)
                    .setRationale(null)
                    .setRationale(mRationale ?: PermissionParseUtils.getPermissionWarnString(permissions))
                    .setTheme(R.style.permission_dialog_style)
                    .build()
            )
    }

    private fun removeFragment() {
        fragmentManager?.beginTransaction()?.remove(this@RequestPermissionFragment)?.commitAllowingStateLoss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (mPermissions != null) initPermission()
        else removeFragment()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPermissions = arguments?.getStringArray(INTENT_TO_START)
    }


    override fun onPermissionsDenied(requestCode: Int, list: MutableList<String>) {
        // A listener returning true marks the denial as handled and suppresses the settings
        // dialog, while a missing listener counts as unhandled. For example, with the listener
        // returning false, nothing permanently denied and mAlwaysShowWarnDialog true, the dialog
        // is shown.
        if ((mListener?.onRequestDenied(mPermissions!!) != true) && (EasyPermissions.somePermissionPermanentlyDenied(
                this@RequestPermissionFragment,
                list
            ) || mAlwaysShowWarnDialog)
        )
            AppSettingsDialog.Builder(this@RequestPermissionFragment)
                .setTitle(mTitle)
                .setRationale(mRationale ?: PermissionParseUtils.getPermissionWarnString(mPermissions!!))
                .setThemeResId(R.style.permission_dialog_style)
                .setPositiveButton("去设置")
                .build()
                .show()
        // Removal happens on every denial, whether or not the dialog was shown.
        removeFragment()

    }

    override fun onPermissionsGranted(requestCode: Int, list: MutableList<String>) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This forwarding is required: without it, neither onPermissionsDenied nor the annotated
        // initPermission would fire.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this@RequestPermissionFragment)
    }

    interface RequestPermissionsListener {
        fun onRequestPermissions(hasPermissions: Boolean, permissions: Array<out String>)
        fun onRequestDenied(permissions: Array<out String>): Boolean
    }

    private var mListener: RequestPermissionsListener? = null

    /**
     * Returns this, so it can be chained after newInstance before the fragment is added.
     */
    fun setListener(listener: RequestPermissionsListener): RequestPermissionFragment {
        mListener = listener
        return this
    }

}
