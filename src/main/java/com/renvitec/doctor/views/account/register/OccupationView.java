/*
 * Contract for a view that receives job category data as a JSON object.
 */
package com.renvitec.doctor.views.account.register;

import com.google.gson.JsonObject;
import com.renvitec.base.view2.MvpView;

public interface OccupationView extends MvpView {
  void showJobLevels(JsonObject jobCategories);
}
