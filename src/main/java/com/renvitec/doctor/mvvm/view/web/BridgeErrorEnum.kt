package com.renvitec.doctor.mvvm.view.web

/**
 * 桥接方法回传给 H5 的结果码与说明 (StandardH5V2Ret 的 code/message)
 */
enum class BridgeErrorEnum(val code: Int, val msg: String) {
    /**
     * 0 means success; 1001–1004 are failures reported to the page.
     */
    SUCC(0, "成功"),
    ARGUMENTS_ERROR(1001, "参数错误"),
    HANDLER_NAME_UNDEFINED(1002, "方法未定义"),
    NATIVE_INNER_ERROR(1003, "原生内部错误"),
    UNLOGIN(1004, "未登录")
}
