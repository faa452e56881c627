/*
 * Function object on HttpInfo that shows info.message in a default toast and then returns false.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo

object OssUploadImgActorGetAliOssTokenClosure : (HttpInfo)->Boolean{
    override operator fun invoke(info: HttpInfo): Boolean{
        ToastHelper.showDefault(info.message)
        return false
    }

}
