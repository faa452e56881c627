package com.renvitec.doctor.presenters.social

/**
 * What the screens ask of SocialPresenter.
 */
interface SocialContract {
    /**
     * A paged call: page and pageSize pick the slice of the feed.
     */
    fun loadFeed(page: Int, pageSize: Int)
}
