package com.renvitec.doctor.models.entity;

/**
 * One question with its answers.
 */
public class AnswerQuetionDetailInfo {
}
