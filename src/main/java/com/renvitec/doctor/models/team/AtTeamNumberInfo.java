package com.renvitec.doctor.models.team;

/**
 * A team chat member who can be @-mentioned (/teamadvice/chatgroup/remind/list).
 */
public class AtTeamNumberInfo {
}
