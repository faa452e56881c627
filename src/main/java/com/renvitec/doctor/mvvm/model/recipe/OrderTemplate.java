/*
 * Holds order, closeSelf and template identifiers, all as strings.
 */
package com.renvitec.doctor.mvvm.model.recipe;

/**
 * 成药开方模板
 */
public class OrderTemplate {
	public String orderId;
	public String closeSelf;
	public String templateId;
}
