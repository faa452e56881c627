/*
 * Registers the in-app routes with the URL router: handlers that declare a path go through
 * registerScheme, and handlers that declare a whole URI scheme go through registerAction.
 */
package com.renvitec.doctor.scheme

import com.renvitec.base.router.handler.UrlRouter

/**
 * Scheme handler registry.
 */
object SchemeRouteRegistry {

    /**
     * Each call creates new handler instances, so calling this twice gives the router a second
     * set; how duplicates are treated depends on UrlRouter.
     */
    fun registerAll() {
        UrlRouter.registerScheme(ShareWebHandler())
        UrlRouter.registerScheme(MyWalletHandler())
        UrlRouter.registerScheme(MyDiamondHandler())
        UrlRouter.registerScheme(HelperHandler())
        UrlRouter.registerScheme(SmallWMServiceHandler())
        UrlRouter.registerScheme(MyOrderHandler())
        UrlRouter.registerScheme(MyServiceHandler())
        UrlRouter.registerScheme(PersonalInfoHandler())
        UrlRouter.registerScheme(GeneralWebHandler())
        UrlRouter.registerScheme(ConsultServiceHandler())
        UrlRouter.registerScheme(NetMonitorHandler())
        // These two routes come from feature packages rather than from this scheme package.
        UrlRouter.registerScheme(com.renvitec.doctor.views.account.register.IdentificationVerifyRoute())
        UrlRouter.registerScheme(com.renvitec.doctor.views.wemay.team.TeamConsultingRoute())

        // These handlers each declare a URI scheme (tel, mailto, market, wmap, telnerex and the
        // per-build internal scheme) instead of a path.
        UrlRouter.registerAction(TelHandler())
        UrlRouter.registerAction(MailtoHandler())
        UrlRouter.registerAction(MarketHandler())
        UrlRouter.registerAction(MapHandler())
        UrlRouter.registerAction(TelnerexHandler())
        UrlRouter.registerAction(MultiAppSchemeHandler())
    }
}
