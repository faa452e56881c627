package com.renvitec.doctor.views.me.order;

import com.google.gson.JsonArray;
import com.renvitec.base.view2.MvpView;

/**
 * The order explanation page: PersonPresenter hands it the "orderDesc" array it loaded.
 */
public interface OrderExplainViewInterface extends MvpView {
    /**
     * Each element becomes one numbered line, read with asString.
     */
    void showExplain(JsonArray explain);
}
