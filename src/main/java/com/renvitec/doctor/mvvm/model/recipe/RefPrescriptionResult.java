/*
 * Holds a recipe type, a list of SearchMedicineData items and two text contents; only the list is
 * public, and the other three fields are package-private with no accessors.
 */
package com.renvitec.doctor.mvvm.model.recipe;

import java.util.List;

public class RefPrescriptionResult {

    int recipeType;
    /**
     * Declared as SearchMedicineData, so Gson builds base-class objects here rather than
     * RecipeChineseItems.
     */
    public List<SearchMedicineData> recipeChineseItems;
    String electronicMedicalContent;
    String medicalAdviceContent;


    /**
     * Its id, institutionId, orderId, source and doseUnitEngliseName hide the inherited fields of
     * the same names, so code inside this class reads its own copies.
     */
    public static class RecipeChineseItems extends SearchMedicineData {

        int orderId;
        String id;
        String institutionId;

        int source;
        String doseUnitEngliseName;

        public RecipeChineseItems(double amount, double dose, @org.jetbrains.annotations.Nullable String doseUnit,
                                  @org.jetbrains.annotations.Nullable String doseUnitName, @org.jetbrains.annotations.Nullable String shopId, @org.jetbrains.annotations.Nullable String skuId,
                                  @org.jetbrains.annotations.Nullable String doseUnitEnglishName, @org.jetbrains.annotations.Nullable String drugId,
                                  @org.jetbrains.annotations.Nullable String drugName, @org.jetbrains.annotations.Nullable String drugOrgId,
                                  @org.jetbrains.annotations.Nullable String drugOrgName, @org.jetbrains.annotations.Nullable String itemId,
                                  @org.jetbrains.annotations.Nullable String orgDrugId, double price) {
            // Forwards all fourteen values unchanged; the parent keeps drugId and passes the other
            // thirteen on to MedicinalData.
            super(amount, dose, doseUnit, doseUnitName, shopId, skuId, doseUnitEnglishName, drugId, drugName,
                    drugOrgId, drugOrgName, itemId, orgDrugId, price);
        }
    }
}
