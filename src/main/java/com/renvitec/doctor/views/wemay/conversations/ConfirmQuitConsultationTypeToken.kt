/*
 * Gson TypeToken whose type becomes the ConfirmQuitConsultation request holder's type.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.google.gson.reflect.TypeToken

class ConfirmQuitConsultationTypeToken : TypeToken<Any>()
