/*
 * Gson type token that supplies the portal-detail request's InstitutionDetail parse type.
 */
package com.renvitec.doctor.views.home

import com.google.gson.reflect.TypeToken
import com.renvitec.base.entity.InstitutionDetail

class PortalDetailTypeToken : TypeToken<InstitutionDetail>()
