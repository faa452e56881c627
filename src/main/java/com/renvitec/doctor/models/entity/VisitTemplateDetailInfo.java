package com.renvitec.doctor.models.entity;

/**
 * A sent follow-up record (/flup/record/get).
 */
public class VisitTemplateDetailInfo {
}
