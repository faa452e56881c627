package com.renvitec.doctor.models.quickconsult;

/**
 * The answer of a speed-consult reply (/speed_consult/doctor_reply).
 */
public class ReplySuccess {
}
