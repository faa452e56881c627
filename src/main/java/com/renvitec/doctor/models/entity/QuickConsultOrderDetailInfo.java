package com.renvitec.doctor.models.entity;

/**
 * A speed-consult order's detail (/speed_consult/order_desc).
 */
public class QuickConsultOrderDetailInfo {
}
