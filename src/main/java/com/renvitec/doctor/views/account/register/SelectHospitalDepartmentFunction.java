/*
 * Kotlin one-argument callback that casts its argument to ArrayList, passes it to the held
 * hospital activity's onHospitalsLoaded and returns null.
 */
package com.renvitec.doctor.views.account.register;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class SelectHospitalDepartmentFunction implements Function1 {
  public final SelectHospitalActivity activity;

  public SelectHospitalDepartmentFunction(SelectHospitalActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object result) {
    activity.onHospitalsLoaded((ArrayList) result);
    return null;
  }
}
