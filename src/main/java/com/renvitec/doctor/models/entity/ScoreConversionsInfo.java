package com.renvitec.doctor.models.entity;

/**
 * A page of the doctor's point conversions.
 */
public class ScoreConversionsInfo extends ScoreConversionPage {
}
