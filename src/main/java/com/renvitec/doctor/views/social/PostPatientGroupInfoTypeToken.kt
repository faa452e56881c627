package com.renvitec.doctor.views.social

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.PostPatientGroupInfo

// TypeToken helper to use concrete Type
class PostPatientGroupInfoTypeToken : TypeToken<PostPatientGroupInfo>()
