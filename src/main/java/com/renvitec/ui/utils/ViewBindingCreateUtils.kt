/*
 * Creates ViewBinding instances by reflection, choosing the binding class from the generic type
 * arguments declared along the given object's class hierarchy. A private sequence walks from the
 * runtime class up through its superclasses and emits each declared type argument. Both public
 * methods take the first argument that is a ViewBinding class and call its static inflate method.
 * Any failure returns null instead of throwing.
 */
package com.renvitec.ui.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object ViewBindingCreateUtils {

    /**
     * Only plain Class arguments pass the callers' filter, so a nested generic argument such as
     * List<Foo> is skipped. If no match turns up before the walk reaches Object, whose
     * genericSuperclass is null, the !! throws and the callers return null.
     */
    private fun Any.sequenceFilterMap(): Sequence<Any> = sequence<Type> {
        var clazz: Class<*>? = this@sequenceFilterMap.javaClass
        do {
            yield(clazz!!.genericSuperclass!!)
            clazz = clazz.superclass
        } while (clazz != null)
    }.filter {
        it is ParameterizedType
    }.flatMap {
        (it as ParameterizedType).actualTypeArguments.asSequence()
    }

    fun <Binding : ViewBinding> createActivityBinding(root: Any, layoutInflater: LayoutInflater): Binding? {
        return try {
            // Takes the first type argument that is a ViewBinding subtype, so with several such arguments
            // the nearest declaring class wins.
            root.sequenceFilterMap().first {
                (it is Class<*>) && ViewBinding::class.java.isAssignableFrom(it)
            }.let {
                (it as Class<*>)
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java
                    ).invoke(null, layoutInflater) as Binding
            }
        } catch (e: Exception) {
            null
        }

    }

    /**
     * Calls inflate(inflater, parent, false), so the item view takes its layout params from the
     * parent but is not attached to it; attaching is left to the caller.
     */
    fun <Binding : ViewBinding> createAdapterItemBinding(root: Any, parent: ViewGroup): Binding? {
        return try {
            root.sequenceFilterMap().first {
                (it is Class<*>) && ViewBinding::class.java.isAssignableFrom(it)
            }.let {
                (it as Class<*>)
                    .getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType
                    ).invoke(
                        null,
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ) as Binding
            }
        } catch (e: Exception) {
            null
        }
    }

}
