/*
 * Fields for building a prescription snapshot; orgId has package access, so code in this package,
 * including subclasses here, sets it.
 */
package com.renvitec.doctor.mvvm.model.recipe;

/**
 * 生成处方单快照请求数据
 */
public class RecipeSnapshotRequest {

	public String patientId; //就诊人ID
	public SnapshotData snapshotData;
	public double productionFee; //叠加煎法的费用
	public String fromTemp; //历史模板
	String orgId;
	public String referenceUrl;


}
