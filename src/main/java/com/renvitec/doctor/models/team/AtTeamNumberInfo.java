package com.renvitec.doctor.models.team;

/**
 * TODO
 */
public class AtTeamNumberInfo {
}
