package com.renvitec.doctor.framework

import com.lorritor.support.rxintegration.mvp.RxViewInterface

/**
 * Presenter base of the older screens: holds the view it answers to.
 */
open class BasePresenter(val view: RxViewInterface?)
