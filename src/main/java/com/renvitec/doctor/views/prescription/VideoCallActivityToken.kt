/*
 * Gson TypeToken subclass capturing OpenVideoCallInfo as the type to deserialize.
 */
package com.renvitec.doctor.views.prescription

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.OpenVideoCallInfo

class VideoCallActivityToken: TypeToken<OpenVideoCallInfo>()
