/*
 * Gson TypeToken whose type is given to the FollowUpVisit request holder.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.google.gson.reflect.TypeToken

class FollowUpVisitTypeToken : TypeToken<Any>()
