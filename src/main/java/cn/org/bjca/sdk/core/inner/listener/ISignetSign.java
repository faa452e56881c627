/*
 * Two callbacks for a SignDataPinResult; SignManage routes both to one shared result handler.
 */
package cn.org.bjca.sdk.core.inner.listener;

import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;

/**
 * Signet签名回调
 *
 */
public interface ISignetSign
{
	public void signDataWithPinCallBack(SignDataPinResult signDataPinResult);
	public void signDataPinResult(SignDataPinResult signDataPinResult);
}
