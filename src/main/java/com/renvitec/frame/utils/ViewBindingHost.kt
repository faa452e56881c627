package com.renvitec.frame.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.renvitec.frame.config.ConfigBean

/**
 * Implementers return a newly inflated binding on each inflate call and expose a ViewGroup through
 * getContainer.
 */
interface ViewBindingHost {

    /**
     * Inflates and returns a certain ViewBinding
     *
     * @param layoutInflater used to inflate the ViewBinding
     * @param viewTargetType object of the type of View where the ViewBinding should be inflated
     * @param configBean provided config
     * @return a newly inflated instance of the ViewBinding.
     */
    fun <Binding : ViewBinding> inflate(
        layoutInflater: LayoutInflater,
        viewTargetType: Any, configBean: ConfigBean
    ): Binding

    fun getContainer() : ViewGroup

}
