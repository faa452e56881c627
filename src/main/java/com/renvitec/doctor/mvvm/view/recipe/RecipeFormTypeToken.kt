package com.renvitec.doctor.mvvm.view.recipe

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.mvvm.model.recipe.RecipeSnapshotRequest

/** Gson 泛型 token */
internal class RecipeFormTypeToken : TypeToken<RecipeSnapshotRequest>()
