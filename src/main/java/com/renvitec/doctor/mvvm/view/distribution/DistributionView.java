/*
 * Callbacks a view implements, on top of MvpView, to receive sales list, search, recommendation
 * and sales detail results, the first three as raw JsonObject bodies.
 */
package com.renvitec.doctor.mvvm.view.distribution;

import com.google.gson.JsonObject;
import com.renvitec.base.view2.MvpView;
import com.renvitec.doctor.models.entity.KeyList;

public interface DistributionView extends MvpView {

    void showSalesResult(JsonObject body, boolean isFirst);

    void showSearchResult(String key, JsonObject body, boolean isFirst, int searchType);

    void showRecommendResult(JsonObject object);

    void showSalesDetail(KeyList keyList);
}
