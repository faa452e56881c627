/*
 * Names one drug by ID and name and lists its SearchMedicineV27 entries under
 * drugReplaceItemVOList.
 */
package com.renvitec.doctor.mvvm.model.recipe;

import java.io.Serializable;
import java.util.List;

public class QueryReplaceDrugItemData implements Serializable {
    public String drugId;
    public String drugName;
    public List<SearchMedicineV27> drugReplaceItemVOList;
}
