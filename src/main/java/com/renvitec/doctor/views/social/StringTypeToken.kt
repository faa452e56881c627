package com.renvitec.doctor.views.social

import com.google.gson.reflect.TypeToken

// TypeToken helper to use concrete Type (getCount: String)
class StringTypeToken : TypeToken<String>()
