/*
 * Subclasses TypeToken so that ArrayList<TagItem?>? keeps its generic type for Gson at runtime.
 */
package com.renvitec.doctor.views.wemay.plugin.reply

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.TagItem

class TagListTypeToken : TypeToken<ArrayList<TagItem?>?>() {
}
