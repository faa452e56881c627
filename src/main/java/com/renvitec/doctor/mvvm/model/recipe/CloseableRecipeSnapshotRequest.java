/*
 * Snapshot request that adds a closeSelf int, starting at 0.
 */
package com.renvitec.doctor.mvvm.model.recipe;

/**
 * 生成处方单快照请求数据
 */
class CloseableRecipeSnapshotRequest extends RecipeSnapshotRequest {
	int closeSelf = 0;
}
