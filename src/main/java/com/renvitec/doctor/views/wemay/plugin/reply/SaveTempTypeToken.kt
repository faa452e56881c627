/*
 * Gson TypeToken subclass capturing Any, so its type is Object.
 */
package com.renvitec.doctor.views.wemay.plugin.reply

import com.google.gson.reflect.TypeToken

class SaveTempTypeToken : TypeToken<Any>()
