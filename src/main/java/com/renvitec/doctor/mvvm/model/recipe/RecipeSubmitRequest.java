/*
 * Submit payload pairing a patient id with snapshot data; source starts as "3" and drugType as
 * "2".
 */
package com.renvitec.doctor.mvvm.model.recipe;

/**
 * 处方开方
 */
public class RecipeSubmitRequest {
	String patientId;
	SnapshotData snapshotData;
	String source="3"; //来源
	String drugType="2";

	public RecipeSubmitRequest(String patientId, SnapshotData snapshotData) {
		this.patientId = patientId;
		this.snapshotData = snapshotData;
	}

	/**
	 * Replaces the default source with the argument; passing null leaves source null rather than
	 * "3".
	 */
	public RecipeSubmitRequest(String patientId, SnapshotData snapshotData, String recipeSoure) {
		this.patientId = patientId;
		this.snapshotData = snapshotData;
		this.source = recipeSoure;
	}
}
