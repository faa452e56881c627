package com.renvitec.doctor.models.entity;

/**
 * A member of a team chat (/teamadvice/chatgroup/members).
 */
public class TeamMemberInfo {
}
