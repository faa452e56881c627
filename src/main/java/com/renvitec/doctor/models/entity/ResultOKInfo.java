package com.renvitec.doctor.models.entity;

/**
 * The answer of a save or send that only reports it went through.
 */
public class ResultOKInfo extends SuccessResponse {
}
