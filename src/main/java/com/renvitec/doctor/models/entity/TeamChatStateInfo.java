package com.renvitec.doctor.models.entity;

/**
 * A team chat's state (/teamadvice/chatgroup/status): the patient side of the chat.
 */
public class TeamChatStateInfo extends PatientDetail {
}
