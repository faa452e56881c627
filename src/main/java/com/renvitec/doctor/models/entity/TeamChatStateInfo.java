package com.renvitec.doctor.models.entity;

/**
 * A team chat's state (/teamadvice/chatgroup/status): the patient side of the chat.
 */
public class TeamChatStateInfo extends PatientDetail {

    /** the follow-up reminder interval is a custom one */
    public boolean diyFollowUpInterval;

    /** the main customer (account) of the chat */
    public String customerId;

    /** the family member the chat is about */
    public String familyPatientId;
}
