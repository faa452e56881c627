package com.renvitec.doctor.models.entity;

/**
 * The doctor's teams (/teamadvice/team/list).
 */
public class MyTeamInfo {
}
