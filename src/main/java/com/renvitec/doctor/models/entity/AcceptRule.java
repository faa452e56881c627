package com.renvitec.doctor.models.entity;

/**
 * How the IM merges a patient's sessions (/imcenter/config/session_merge), kept in preferences.
 */
public class AcceptRule {
}
