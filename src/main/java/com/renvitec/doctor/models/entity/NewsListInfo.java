package com.renvitec.doctor.models.entity;

/**
 * A page of news of one type.
 */
public class NewsListInfo {
}
