package com.tencent.qcloud.tim.uikit.base;

/**
 * A message's data as a UIKit controller builds it.
 */
public interface IBaseInfo {
}
