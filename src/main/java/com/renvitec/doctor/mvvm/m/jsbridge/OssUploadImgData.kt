/*
 * Mutable data holder for three upload options, each printed by name in toString.
 */
package com.renvitec.doctor.mvvm.m.jsbridge

data class OssUploadImgData(var showDialog: Int?, var maxCount: Int, var includeVideo: String?)
{
    override fun toString(): String {
        return "OssUploadImgData(showDialog=$showDialog, maxCount=$maxCount, includeVideo=$includeVideo)"
    }
}
