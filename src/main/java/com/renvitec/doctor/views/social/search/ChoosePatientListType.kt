/*
 * Carries the full ArrayList<ChoosePatientInfo> type so Gson can deserialize patient lists.
 */
package com.renvitec.doctor.views.social.search

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.ChoosePatientInfo

class ChoosePatientListType : TypeToken<ArrayList<ChoosePatientInfo>>()
