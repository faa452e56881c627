package com.renvitec.doctor.views.me.beans;

import com.renvitec.base.view2.MvpView;
import com.renvitec.doctor.models.entity.ScoreConversionsInfo;

/**
 * The beans page: ScorePresenter hands it the conversions list it loaded.
 */
public interface BeansViewInterface extends MvpView {
    /**
     * BeansActivity reads a null info as zero beans and no items.
     */
    void onBeansLoaded(ScoreConversionsInfo info);
}
