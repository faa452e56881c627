/*
 * Success and failure callbacks, each handed a CertActiveBean describing the result.
 */
package cn.org.bjca.sdk.core.inner.listener;

import cn.org.bjca.sdk.core.inner.bean.CertActiveBean;

/**
 * 证书激活回调
 * 
 */
public interface ICertActive
{
	public void success(CertActiveBean certActive);

	public void failure(CertActiveBean certActive);
}
