package com.renvitec.doctor.mvvm.view.recipe

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.mvvm.model.recipe.OrderTemplate

/** Gson 泛型 token */
internal class RecipeItemTypeToken : TypeToken<OrderTemplate>()
