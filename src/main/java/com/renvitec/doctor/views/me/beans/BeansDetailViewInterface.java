package com.renvitec.doctor.views.me.beans;

import com.renvitec.base.view2.MvpView;
import com.renvitec.doctor.models.entity.ScoreHistoriesInfo;

/**
 * The beans history page: ScorePresenter hands it the history it loaded.
 */
public interface BeansDetailViewInterface extends MvpView {
    /**
     * Receives the score history ScorePresenter loaded for this page.
     */
    void onDetailLoaded(ScoreHistoriesInfo info);
}
