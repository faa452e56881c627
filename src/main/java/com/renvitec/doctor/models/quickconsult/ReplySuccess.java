package com.renvitec.doctor.models.quickconsult;

/**
 * TODO
 */
public class ReplySuccess {
}
