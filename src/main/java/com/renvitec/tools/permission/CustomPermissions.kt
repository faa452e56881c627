/*
 * Extension functions on FragmentActivity that each request one fixed set of Android runtime
 * permissions and run actionSuccess on success. Each builds an array, spreads it into
 * requestPermissionsByEasy, and passes a lambda that only calls actionSuccess, so no code here
 * runs on denial.
 */
package com.renvitec.tools.permission

import android.Manifest
import androidx.fragment.app.FragmentActivity

/**************************************Camera***************************************************/

public fun FragmentActivity.requestCameraPermission(actionSuccess: () -> Unit) {
    // The spread operator is needed because the array is passed to the vararg parameter named
    // permissions.
    this.requestPermissionsByEasy(permissions = *arrayOf(Manifest.permission.CAMERA)) {
        actionSuccess()
    }
}

/**************************************Storage***************************************************/

public fun FragmentActivity.requestStoragePermission(actionSuccess: () -> Unit) {
    // Asks for MANAGE_EXTERNAL_STORAGE alone; no read or write storage permission is included in
    // the array.
    this.requestPermissionsByEasy(permissions = *arrayOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
        actionSuccess()
    }
}

/**************************************Location***************************************************/

public fun FragmentActivity.requestLocationPermission(actionSuccess: () -> Unit) {
    // Fine and coarse location go in one call, so actionSuccess follows a single outcome for both
    // rather than one per permission.
    this.requestPermissionsByEasy(permissions = *arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
        actionSuccess()
    }
}

/**************************************Recorder***************************************************/

public fun FragmentActivity.requestAudioPermission(actionSuccess: () -> Unit) {
    this.requestPermissionsByEasy(permissions = *arrayOf(Manifest.permission.RECORD_AUDIO)) {
        actionSuccess()
    }
}

/**************************************Read Contacts***************************************************/

public fun FragmentActivity.requestReadContactsPermission(actionSuccess: () -> Unit) {
    this.requestPermissionsByEasy(permissions = *arrayOf(Manifest.permission.READ_CONTACTS)) {
        actionSuccess()
    }
}

/**************************************Send SMS***************************************************/

public fun FragmentActivity.requestSmsPermission(actionSuccess: () -> Unit) {
    // Only SEND_SMS is requested; reading or receiving messages is not part of this array.
    this.requestPermissionsByEasy(permissions = *arrayOf(Manifest.permission.SEND_SMS)) {
        actionSuccess()
    }
}

/**************************************Call***************************************************/

public fun FragmentActivity.requestCallPhonePermission(actionSuccess: () -> Unit) {
    this.requestPermissionsByEasy(permissions = *arrayOf(Manifest.permission.CALL_PHONE)) {
        actionSuccess()
    }
}
