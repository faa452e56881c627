package com.renvitec.doctor.models.entity;

/**
 * A page of the doctor's point history.
 */
public class ScoreHistoriesInfo extends ScoreHistoryPage {
}
