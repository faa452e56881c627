/*
 * Adds no items; instead it records the component's link URL in a WebLink that is exposed through
 * action and flagged as web.
 */
package com.renvitec.component.handler

import com.renvitec.component.entity.Component
import com.renvitec.component.entity.PageAppDTO
import com.renvitec.component.entity.WebLink
import com.renvitec.component.handler.spi.ComponentHandler
import com.renvitec.component.provider.entity.ProviderItem

class WebLinkHandler : ComponentHandler {
    /**
     * One WebLink instance is reused, so each buildItems call overwrites the previous URL and
     * flag.
     */
    var webInfo: WebLink = WebLink()

    override val action: WebLink get() {
        return webInfo
    }

    override val type: IntArray get() {
        return intArrayOf(301, 300)
    }

    override fun buildItems(
        pageApp: PageAppDTO,
        itemList: MutableList<ProviderItem>,
        component: Component
    ) {
        webInfo.isWeb = true
        webInfo.webUrl = component.linkUrl
    }
}
