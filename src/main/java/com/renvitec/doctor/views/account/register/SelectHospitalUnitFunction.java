/*
 * Kotlin no-argument callback that calls onSearchFailure on the held hospital activity and returns
 * null.
 */
package com.renvitec.doctor.views.account.register;

import kotlin.jvm.functions.Function0;

public final class SelectHospitalUnitFunction implements Function0 {
  public final SelectHospitalActivity activity;

  public SelectHospitalUnitFunction(SelectHospitalActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    activity.onSearchFailure();
    return null;
  }
}
