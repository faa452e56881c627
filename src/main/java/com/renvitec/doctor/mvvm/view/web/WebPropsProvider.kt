/*
 * Lets an implementer expose a ProviderRegistry, possibly null, through props.
 */
package com.renvitec.doctor.mvvm.view.web

import com.renvitec.doctor.mvvm.view.web.bridge.ProviderRegistry

interface WebPropsProvider {
    val props: ProviderRegistry?
}
