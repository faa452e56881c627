package com.renvitec.doctor.models.tim;

/**
 * The payload of a TIM custom message: its type (1 the patient card, 2 and up the system cards)
 * and its content, the card's own JSON.
 */
public class CustomMessage {
    public int type;
    /**
     * The content is itself a JSON string, so it is parsed a second time.
     */
    public String content;
}
