/*
 * Returns an entered PIN with its sign id, or reports cancellation.
 */
package cn.org.bjca.sdk.core.inner.listener;

/**
 * PIN输入返回
 * 
 */
public interface IPinInput
{
	public void pinBack(String signId, String pin);

	public void pinCancel();
}
