/*
 * Gson type token for ArrayList<ChoosePatientInfo>, keeping the element type when deserializing.
 */
package com.renvitec.doctor.views.social.search

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.ChoosePatientInfo

class ChoosePatientListToken : TypeToken<ArrayList<ChoosePatientInfo>>()
