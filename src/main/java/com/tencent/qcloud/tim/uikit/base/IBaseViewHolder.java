package com.tencent.qcloud.tim.uikit.base;

/**
 * A message row's holder as a UIKit controller builds it.
 */
public interface IBaseViewHolder {
}
