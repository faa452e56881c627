/*
 * Prescription order built from an org id and a drug list, where each drug carries its id,
 * org-level drug id and dose.
 */
package com.renvitec.doctor.mvvm.model.recipe;

import java.util.List;

/**
 * 处方单
 */
public class RecipeOrder {
	/**
	 * doseCount, doseTypeDictId and productionFeeType are not set by the constructor, so they stay
	 * 0, null and 0 until assigned directly.
	 */
	public int doseCount;
	public String doseTypeDictId;
	public int productionFeeType;
	public String orgId;
	public List<RecipeDrug> recipeDrugList;

	public RecipeOrder(String orgId, List<RecipeDrug> recipeDrugList) {
		this.orgId = orgId;
		this.recipeDrugList = recipeDrugList;
	}

	public static class RecipeDrug {
		String drugId;
		String orgDrugId;
		/**
		 * Boxed Double, so a drug can carry a null dose; unboxing it into a double would throw
		 * NullPointerException.
		 */
		Double dose;

		public RecipeDrug(String drugId, String orgDrugId, Double dose) {
			this.drugId = drugId;
			this.orgDrugId = orgDrugId;
			this.dose = dose;
		}
	}
}
