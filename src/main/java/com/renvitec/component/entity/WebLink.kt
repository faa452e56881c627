/*
 * A plain mutable holder that pairs a web flag with an optional URL.
 */
package com.renvitec.component.entity

class WebLink {
    var isWeb: Boolean = false
    var webUrl: String? = null
}
