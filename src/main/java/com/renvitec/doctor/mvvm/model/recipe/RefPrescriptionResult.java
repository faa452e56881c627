package com.renvitec.doctor.mvvm.model.recipe;

import java.util.List;

/**
 * Only recipeChineseItems is public; the other fields are package-private and filled by Gson
 * through reflection.
 */
public class RefPrescriptionResult {

    int recipeType;
    public List<SearchMedicineData> recipeChineseItems;
    String electronicMedicalContent;
    String medicalAdviceContent;


    /**
     * Adds order, institution and source fields to a drug row; the constructor passes every
     * argument straight through to SearchMedicineData.
     */
    public static class RecipeChineseItems extends SearchMedicineData {

        int orderId;
        String id;
        String institutionId;

        int source;
        String doseUnitEngliseName;

        /**
         * The argument order must match SearchMedicineData's constructor exactly, since many of
         * these are adjacent String parameters that the compiler cannot tell apart.
         */
        public RecipeChineseItems(double amount, double dose, @h.e.a.e_2 String doseUnit,
                                  @h.e.a.e_2 String doseUnitName, @h.e.a.e_2 String shopId, @h.e.a.e_2 String skuId,
                                  @h.e.a.e_2 String doseUnitEnglishName, @h.e.a.e_2 String drugId,
                                  @h.e.a.e_2 String drugName, @h.e.a.e_2 String drugOrgId,
                                  @h.e.a.e_2 String drugOrgName, @h.e.a.e_2 String itemId,
                                  @h.e.a.e_2 String orgDrugId, double price) {
            super(amount, dose, doseUnit, doseUnitName, shopId, skuId, doseUnitEnglishName, drugId, drugName,
                    drugOrgId, drugOrgName, itemId, orgDrugId, price);
        }
    }
}
