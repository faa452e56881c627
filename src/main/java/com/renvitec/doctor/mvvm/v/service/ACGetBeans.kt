/*
 * Shows the beans earned and the score tasks in one list. onCreate hooks a RecyclerView to
 * TasksAdapter, observes VMGetBeans.beans and asks the view model to pullData. The adapter keeps
 * no copy of the data: each of its calls reads beans.value afresh, and every new value redraws the
 * whole list.
 */
package com.renvitec.doctor.mvvm.v.service

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.base.framework.BaseActivity
import com.renvitec.doctor.binding.ActivityGetBeansBinding
import com.renvitec.doctor.binding.ActivityGetBeansItemTitleBinding
import com.renvitec.doctor.binding.GetBeansItemContentBinding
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
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Assigned before the adapter is attached, since TasksAdapter reads this lateinit field
        // whenever the list asks for its count or rows.
        viewModel = ViewModelProvider(this)[VMGetBeans::class.java]
        binding.recyclerView.adapter = TasksAdapter()
        // A new answer replaces the whole list, so every row is rebound.
        viewModel.beans.observe(this) { binding.recyclerView.adapter?.notifyDataSetChanged() }
        viewModel.pullData()
    }

    /** Row 0: the beans the tasks done have earned; then one row per task. */
    private inner class TasksAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Type 0 is the title row and type 1 a task row; onCreateViewHolder inflates the layout
         * that matches.
         */
        override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = if (viewType == 0) ActivityGetBeansItemTitleBinding.inflate(layoutInflater, parent, false).root
            else GetBeansItemContentBinding.inflate(layoutInflater, parent, false).root
            return object : RecyclerView.ViewHolder(view) {}
        }

        /**
         * One row per task plus the title row, so 3 tasks give 4 rows. With no value yet, or a
         * null task list, the count is 0 and not even the title shows.
         */
        override fun getItemCount() = viewModel.beans.value?.tasks?.let { it.size + 1 } ?: 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Binding only happens while getItemCount is above 0, which needs a value with a task
            // list.
            val info = viewModel.beans.value!!
            if (position == 0) {
                ActivityGetBeansItemTitleBinding.bind(holder.itemView).textTitle.text = "当前微豆：${info.score}"
                return
            }
            // Positions are shifted by the title row: position 1 shows tasks[0].
            val task = info.tasks!![position - 1]
            with(GetBeansItemContentBinding.bind(holder.itemView)) {
                title.text = task.name
                integral.text = "+${task.score}微豆"
                commit.text = if (task.done) "已完成" else "未完成"
            }
        }
    }
}
