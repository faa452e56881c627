/*
 * Every field has a default, so an answer missing one still parses: score 0, tasks null.
 */
package com.renvitec.doctor.mvvm.vm.entitys

/**
 * 获取积分（/score/tasks）的答复：已完成任务的微豆合计和各项任务。
 */
data class BeansInfo(
    val score: Int = 0,
    val tasks: List<Task>? = null
) {
    data class Task(val name: String? = null, val score: Int = 0, val done: Boolean = false)
}
