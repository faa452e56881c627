package com.renvitec.doctor.models.quickconsult;

/**
 * The answer of leaving a grabbed speed-consult order (/speed_consult/grab_exit).
 */
public class GrabExit extends com.renvitec.doctor.order.dto.SuccessResult {
}
