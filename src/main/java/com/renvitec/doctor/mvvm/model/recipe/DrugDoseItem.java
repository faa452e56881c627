/*
 * Pairs a drug id with its dose value and a sort position; the only constructor always sets all
 * three.
 */
package com.renvitec.doctor.mvvm.model.recipe;

/**
 * 药品服数
 */
public class DrugDoseItem {
	public String drugId;
	public int doseValue;
	public int sort = 0;

	public DrugDoseItem(String drugId, int doseValue, int sort) {
		this.drugId = drugId;
		this.doseValue = doseValue;
		this.sort = sort;
	}
}
