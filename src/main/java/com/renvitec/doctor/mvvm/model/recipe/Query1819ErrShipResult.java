/*
 * Pairs a SearchMedicineData list with an isBootAction boolean, as a Serializable class.
 */
package com.renvitec.doctor.mvvm.model.recipe;

import java.io.Serializable;
import java.util.List;

public class Query1819ErrShipResult implements Serializable {
    public List<SearchMedicineData> list;
    public boolean isBootAction;
}
