/*
 * Creates a ViewBinding or ViewModel from the generic type arguments declared on an object's class
 * hierarchy. sequenceFilterMap walks from the object's own class up through each superclass and
 * collects the type arguments of every parameterized superclass. Each create method then takes the
 * first argument that is a class assignable to ViewBinding or ViewModel. A binding comes from
 * reflectively calling that class's static inflate(LayoutInflater). A ViewModel comes from a
 * ViewModelProvider scoped to the activity or fragment. Both methods return null instead of
 * throwing when lookup or creation fails.
 */
package com.renvitec.frame.utils

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 *
 * @description 在泛型中创建ViewModel
 *
 */
object ViewModelCreateUtils {
    // 遍历泛型的类型
    private fun sequenceFilterMap(root: Any): Sequence<Type> {
        val superclassTypes = sequence<Type> {
            var thisClass: Class<*>? = root.javaClass
            while (thisClass != null) {
                val genericSuperclass = thisClass.genericSuperclass
                yield(genericSuperclass!!)
                thisClass = thisClass.superclass
            }
        }

        // Arguments of the nearest superclass come first, so for a class extending Base<MyBinding,
        // MyViewModel> the binding search picks MyBinding and the ViewModel search picks
        // MyViewModel.
        return superclassTypes.filterIsInstance<ParameterizedType>()
            .flatMap { it.actualTypeArguments.asSequence() }
    }

    /**
     * 根据泛型创建binding
     */
    fun <Binding : ViewBinding> createActivityBinding(root: Any, layoutInflater: LayoutInflater): Binding? {
        return try {
            sequenceFilterMap(root)
                .filterIsInstance<Class<*>>()
                .first { ViewBinding::class.java.isAssignableFrom(it) }
                .getDeclaredMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater)
                .let {
                    // A wrong type yields null rather than an exception.
                    return@let it as? Binding
                }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 根据泛型创建viewModel
     */
    fun <VM : ViewModel> createViewModel(root: Any): VM? {
        return try {
            sequenceFilterMap(root) // 泛型的类型
                .filterIsInstance<Class<*>>()
                .first { ViewModel::class.java.isAssignableFrom(it) }
                .let { clazz ->
                    val vm: ViewModel? = when {
                        root is FragmentActivity -> {
                            ViewModelProvider(root).get(clazz as Class<ViewModel>)
                        }
                        root is Fragment -> {
                            ViewModelProvider(root).get(clazz as Class<ViewModel>)
                        }
                        else -> null
                    }
                    // A root that is neither an activity nor a fragment leaves vm null, so null is
                    // returned.
                    return vm as? VM
                }
        } catch (e: Exception) {
            null
        }
    }
}
