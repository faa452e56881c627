/*
 * Gson TypeToken subclass capturing String as the type to deserialize.
 */
package com.renvitec.doctor.views.prescription

import com.google.gson.reflect.TypeToken

class CommonPropertiesToken: TypeToken<String>()
