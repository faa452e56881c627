package com.renvitec.doctor.models.tim;

/**
 * The payload of a TIM custom message.
 */
public class CustomMessage {
}
