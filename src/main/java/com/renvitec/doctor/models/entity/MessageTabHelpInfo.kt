/*
 * Holds help content for the message tab, which Gson fills by matching each JSON key to the
 * nullable string property of the same name.
 */
package com.renvitec.doctor.models.entity

import com.google.gson.annotations.SerializedName

data class MessageTabHelpInfo(
  @SerializedName("helperPicture")
  var helperPicture: String?,
  @SerializedName("tutorial")
  var tutorial: String?,
  @SerializedName("text")
  var text: String?,
  @SerializedName("action")
  var action: String?,
  @SerializedName("url")
  var url: String?,
  @SerializedName("timestamp")
  var timestamp:String?
)
