/*
 * A Gson TypeToken subclass that captures the type Any and adds nothing.
 */
package com.renvitec.doctor.third.video

import com.google.gson.reflect.TypeToken

class DeleteReplyTypeToken : TypeToken<Any>() {

}
