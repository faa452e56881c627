package com.renvitec.base.net

import androidx.annotation.Keep

/** h5_config 下发的一项页面地址 */
@Keep
class UrlInfoBean(var key: String = "", var value: String = "")
