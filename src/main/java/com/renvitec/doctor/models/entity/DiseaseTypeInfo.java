package com.renvitec.doctor.models.entity;

/**
 * Disease types found for a search key (/common/disease_label/query).
 */
public class DiseaseTypeInfo {
}
