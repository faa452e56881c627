/*
 * Contract for receiving an activity result's request code, result code and intent.
 */
package com.renvitec.doctor.mvvm.view.web.bridge

import android.content.Intent

/*****
 * 页面生命周期结果 接口
 *
 */
interface ActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
