/*
 * Groups seven nullable, reassignable xTelnerex-prefixed values; none has a default, so
 * construction requires all seven arguments.
 */
package com.renvitec.doctor.mvvm.model.payload

data class FlutterHeaderData(
        var xTelnerexVersion:String?,

        var xTelnerexToken:String?,
        var xTelnerexOrigin:String?,
        var xTelnerexInstitutionId:String?,
        var xTelnerexChannelUid:String?,

        var xTelnerexDevice:String?,

        var xTelnerexPortal:String?
)
