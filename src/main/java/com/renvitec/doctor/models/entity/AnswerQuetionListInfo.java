package com.renvitec.doctor.models.entity;

/**
 * A page of patients' questions to answer.
 */
public class AnswerQuetionListInfo {
}
