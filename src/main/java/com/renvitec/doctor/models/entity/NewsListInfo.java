package com.renvitec.doctor.models.entity;

/**
 * A page of news of one type (FGNewsType reads it as a DoctorNewsPage).
 */
public class NewsListInfo extends DoctorNewsPage {
}
