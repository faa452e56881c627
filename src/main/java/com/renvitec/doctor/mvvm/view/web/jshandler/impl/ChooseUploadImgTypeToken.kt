/*
 * Gson type token for OssUploadImgData, the chooseUploadImg payload type.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.mvvm.m.jsbridge.OssUploadImgData

class ChooseUploadImgTypeToken : TypeToken<OssUploadImgData?>()
