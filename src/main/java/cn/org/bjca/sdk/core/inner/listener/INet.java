/*
 * Single callback through which NetManage requests deliver their NetBean result.
 */
package cn.org.bjca.sdk.core.inner.listener;

import cn.org.bjca.sdk.core.inner.bean.NetBean;

/**
 * 网络回调
 * 
 */
public interface INet
{
	public void callback(NetBean net);
}
