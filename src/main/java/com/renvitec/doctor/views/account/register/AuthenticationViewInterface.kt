package com.renvitec.doctor.views.account.register

/** The screen that AccountPresenter tells when an authentication upload is through (onLocationLoaded). */
typealias AuthenticationViewInterface = RegisterLocationView
