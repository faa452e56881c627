package com.renvitec.doctor.mvvm.model.recipe;

import java.io.Serializable;

/**
 * The drug's service-level block of a recipe snapshot (RecipeDrugDetail.sla); nothing reads its fields,
 * so it only carries the object through Gson.
 */
public class SlaInfo implements Serializable {
}
