/*
 * Gson type token whose captured type argument is Any.
 */
package com.renvitec.doctor.mvvm.vm.audio

import com.google.gson.reflect.TypeToken

class SaveFileInfo2ServerResultType : TypeToken<Any>()
