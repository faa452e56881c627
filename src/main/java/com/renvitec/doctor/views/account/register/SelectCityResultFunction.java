/*
 * Kotlin one-argument callback that casts its argument to HttpInfo, passes it to the held
 * activity's onCitiesLoaded and returns null.
 */
package com.renvitec.doctor.views.account.register;

import com.renvitec.net.base.HttpInfo;

import kotlin.jvm.functions.Function1;

public final class SelectCityResultFunction implements Function1 {
  public final SelectCityActivity activity;

  public SelectCityResultFunction(SelectCityActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object result) {
    activity.onCitiesLoaded((HttpInfo) result);
    return null;
  }
}
