/*
 * Keeps the full ArrayList<ChoosePatientInfo> type at runtime so Gson can parse a JSON array into
 * that list.
 */
package com.renvitec.doctor.views.social

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.ChoosePatientInfo

class ChoosePatientInfoListType : TypeToken<ArrayList<ChoosePatientInfo>>()
