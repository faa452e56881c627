package com.renvitec.doctor.mvvm.vm.entitys

/**
 * 获取积分（/score/tasks）的答复；页面只整体转交它。
 */
class BeansInfo
