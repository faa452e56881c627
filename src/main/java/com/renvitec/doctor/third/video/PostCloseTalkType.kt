/*
 * Gson TypeToken subclass whose captured type is Any, that is java.lang.Object.
 */
package com.renvitec.doctor.third.video

import com.google.gson.reflect.TypeToken

class PostCloseTalkType: TypeToken<Any>() {
}
