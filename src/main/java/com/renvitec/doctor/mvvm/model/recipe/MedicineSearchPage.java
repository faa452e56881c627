/*
 * One page of medicine search results: the result list plus size and total counts.
 */
package com.renvitec.doctor.mvvm.model.recipe;

import java.util.List;

/**
 * 搜索分页
 */
public class MedicineSearchPage {
	public List<SearchMedicineV27> list;
	int size;
	int total;
}
