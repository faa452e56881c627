/*
 * Gson type token that captures the type Any for parsing.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.google.gson.reflect.TypeToken

class CloseChatResultTypeToken : TypeToken<Any>()
