package com.renvitec.doctor.views.wemay.team;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kotlin no-argument callback that forwards a failure to the activity's onError.
 */
public final class TeamMemberRefreshAction implements Function0<Unit> {
  public final TeamMemberActivity activity;

  public TeamMemberRefreshAction(TeamMemberActivity teamMemberActivity) {
    this.activity = teamMemberActivity;
  }

  @Override
  public final Unit invoke() {
    activity.onError();
    return Unit.INSTANCE;
  }
}
