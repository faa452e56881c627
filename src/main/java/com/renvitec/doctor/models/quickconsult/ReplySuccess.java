package com.renvitec.doctor.models.quickconsult;

/**
 * The answer of a speed-consult reply (/speed_consult/doctor_reply).
 */
public class ReplySuccess extends com.renvitec.doctor.order.dto.ReplyResult {
}
