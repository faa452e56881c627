/*
 * Gson TypeToken that keeps GrabOrderSuccess as a full type at runtime.
 */
package com.renvitec.doctor.views.quik

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.quickconsult.GrabOrderSuccess

class GrabOrderSuccessTypeToken : TypeToken<GrabOrderSuccess>()
