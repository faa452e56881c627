/*
 * Subclasses Gson's TypeToken so that FastReplyInfo? can be read back as a runtime Type through
 * type.
 */
package com.renvitec.doctor.views.wemay.plugin.reply

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.FastReplyInfo

class FastReplyTypeToken : TypeToken<FastReplyInfo?>() {
}
