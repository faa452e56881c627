package com.renvitec.doctor.mvvm.v.service

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.ActivityGetBeansBinding
import com.renvitec.doctor.mvvm.vm.service.VMGetBeans

/**
 * 获取积分: the score tasks page that PageInterceptor.openGetBeans opens; VMGetBeans loads /score/tasks.
 */
class ACGetBeans : BaseActivity() {
    lateinit var binding: ActivityGetBeansBinding
    lateinit var viewModel: VMGetBeans

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGetBeansBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The layout manager is set before any data arrives, so the list can lay out as soon as
        // results come in.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Scoped to this activity, so the ViewModel survives rotation. pullData still runs on
        // every onCreate, including after a configuration change.
        viewModel = ViewModelProvider(this)[VMGetBeans::class.java]
        viewModel.pullData()
    }
}
