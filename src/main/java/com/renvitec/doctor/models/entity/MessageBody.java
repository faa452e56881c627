/*
 * Pairs a message type with its content kept as JSON text.
 */
package com.renvitec.doctor.models.entity;

import java.io.Serializable;

public class MessageBody implements Serializable {

    public String jsonContent;
    public String messageType;
}
