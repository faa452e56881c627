/*
 * Gson type token that supplies the navigation request's BottomDataBean parse type.
 */
package com.renvitec.doctor.views.home

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.views.home.bean.BottomDataBean

class NavigationTypeToken : TypeToken<BottomDataBean>()
