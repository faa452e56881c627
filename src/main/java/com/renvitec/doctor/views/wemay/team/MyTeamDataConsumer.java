/*
 * Kotlin one-argument callback that hands a loaded TeamPage to the activity's onTeamListLoaded,
 * returning Unit.INSTANCE because Kotlin function types must return a value.
 */
package com.renvitec.doctor.views.wemay.team;

import com.renvitec.doctor.models.entity.TeamPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MyTeamDataConsumer implements Function1<TeamPage, Unit> {
  public final MyTeamActivity activity;

  public MyTeamDataConsumer(MyTeamActivity myTeamActivity) {
    this.activity = myTeamActivity;
  }

  @Override
  public final Unit invoke(TeamPage it) {
    activity.onTeamListLoaded(it);
    return Unit.INSTANCE;
  }
}
