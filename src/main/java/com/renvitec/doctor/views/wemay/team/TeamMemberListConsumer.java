/*
 * Kotlin one-argument callback that passes a loaded list of TeamMemberInfo to the activity's
 * onMembersLoaded, returning Unit.INSTANCE because Kotlin function types must return a value.
 */
package com.renvitec.doctor.views.wemay.team;

import java.util.ArrayList;

import kotlin.Unit;
import com.renvitec.doctor.models.entity.TeamMemberInfo;
import kotlin.jvm.functions.Function1;

public final class TeamMemberListConsumer implements Function1<ArrayList<TeamMemberInfo>, Unit> {
  public final TeamMemberActivity activity;

  public TeamMemberListConsumer(TeamMemberActivity teamMemberActivity) {
    this.activity = teamMemberActivity;
  }

  @Override
  public final Unit invoke(ArrayList<TeamMemberInfo> it) {
    activity.onMembersLoaded(it);
    return Unit.INSTANCE;
  }
}
