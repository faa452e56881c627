/*
 * Gives Gson the full generic type List<InstitutionItem> for parsing.
 */
package com.renvitec.doctor.views.me.sevice

import com.google.gson.reflect.TypeToken
import com.renvitec.base.entity.InstitutionItem

class InstitutionListTypeToken : TypeToken<List<InstitutionItem>>()
