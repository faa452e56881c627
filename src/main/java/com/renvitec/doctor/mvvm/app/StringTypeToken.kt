/*
 * Gson type token for String, subclassed so the type argument is kept.
 */
package com.renvitec.doctor.mvvm.app

import com.google.gson.reflect.TypeToken

class StringTypeToken : TypeToken<String>() {

}
