package com.renvitec.frame.viewmodel

import android.app.Application

/**
 * 自带LCE能力的ViewModel实现类
 * see [BaseLceViewModel]
 */
class DefaultLceViewModel(application: Application):BaseLceViewModel(application)
