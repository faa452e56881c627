package com.renvitec.doctor.presenters.me.score

import com.renvitec.base.view2.MvpView

/**
 * What the screens ask of ScorePresenter.
 */
interface ScoreContract {
    /**
     * This takes the view to report to, unlike the other calls here.
     */
    fun dailySpeak(baseView: MvpView)

    fun histories(pageNum: Int, pageSize: Int)

    fun conversions(pageNum: Int, pageSize: Int)
}
