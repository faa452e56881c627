/*
 * Subclassing TypeToken records ShareModel as the type argument, so Gson can read the full type at
 * runtime.
 */
package com.renvitec.doctor.mvvm.view.setting

import com.google.gson.reflect.TypeToken
import com.renvitec.base.entity.ShareModel

class ShareModelToken : TypeToken<ShareModel>()
