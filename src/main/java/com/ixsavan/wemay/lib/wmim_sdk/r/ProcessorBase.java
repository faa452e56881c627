package com.ixsavan.wemay.lib.wmim_sdk.r;

/**
 * 消息处理相关接口
 */
public interface ProcessorBase {


}
