package com.renvitec.doctor.views.social

import com.google.gson.reflect.TypeToken

// TypeToken helper to use concrete Type (createOrUpdate returns Any)
class ObjectTypeToken : TypeToken<Any>()
