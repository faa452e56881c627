package com.renvitec.doctor.models.entity;

/**
 * The message centre's types with their latest message (/message/type).
 */
public class WemayMessageInfo {
}
