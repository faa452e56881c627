/*
 * Gives Gson the full List<Int> type, which a class literal erases.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.google.gson.reflect.TypeToken

class  SendTimesConfigTypeToken : TypeToken<List<Int>>()
