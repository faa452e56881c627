package com.renvitec.doctor.models.tim;

/**
 * TODO
 */
public class CustomMessage {
}
