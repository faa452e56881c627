/*
 * Reports success, failure with a count and code, cancel or disable.
 */
package cn.org.bjca.sdk.core.inner.listener;

/**
 * 指纹验证回调
 * 
 */
public interface IFingerprint
{
	public void success();

	public void failure(int frequency, String errorCode);

	public void cancel();

	public void disable();
}
