/*
 * Validates PIN and container arguments, then passes device setup, PIN changes, unlocking and
 * container deletion to the wireless interface and returns its int result. Invalid arguments throw
 * WSecurityEngineException with code 1020 instead of returning a code. ContainerConfig is read
 * only in initDevice, where the device type decides whether the device is called at all. No method
 * here checks the login flag.
 */
package cn.org.bjca.wsecx.core.impl;

import cn.org.bjca.wsecx.interfaces.BJCAWirelessInterface;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.WSecXDevicePinInterface;
import cn.org.bjca.wsecx.outter.res.ContainerConfig;

public class WSecXDevicePinInterfaceImpl implements WSecXDevicePinInterface
{
	private BJCAWirelessInterface wirelessInterface;
	
	private ContainerConfig config;
	
	public WSecXDevicePinInterfaceImpl(BJCAWirelessInterface wirelessInterface,ContainerConfig config)
	{
		this.wirelessInterface = wirelessInterface;
		this.config = config;
	}
	
	@Override
	public int deleteContainer(String containerName) throws WSecurityEngineException
	{
		if(containerName == null)
			throw new WSecurityEngineException(1020,"deleteContainer参数输入为空");
		return wirelessInterface.deleteContainer(containerName);
	}

	@Override
	public int initDevice(String adminPin, String userPin, String containerName, int retryNum) throws WSecurityEngineException
	{
		if(containerName == null)
			throw new WSecurityEngineException(1020,"initDevice参数输入为空 containerName");
		// retryNum is checked before the device type, so a value of 0 or below throws even for
		// device types 1 and 2. adminPin and userPin are not null-checked.
		if(retryNum<1)
			throw new WSecurityEngineException(1020,"initDevice参数错误retryNum："+retryNum);
		// device types 1 and 2 are not initialized through the wireless interface
		if(config.getDeviceType()==1||config.getDeviceType()==2)
		{
			// Returns 1 without contacting the device, so none of the PIN or retry values reach
			// it.
			return 1;
		}
		else
		{
			// the device reads (SO PIN or main name, admin PIN, user PIN, flag)
			return wirelessInterface.initDevice(containerName,adminPin,userPin,retryNum);
		}
	}

	/**
	 * No throws clause is declared here. That compiles only because WSecurityEngineException is
	 * unchecked, so callers are not forced to handle it.
	 */
	@Override
	public int modifyAdminPin(String oldAdminPin, String newAdminPin)
	{		if(oldAdminPin==null||newAdminPin==null)
		throw new WSecurityEngineException(1020,"modifyAdminPin参数输入为空");
		return wirelessInterface.modifyAdminPin(oldAdminPin,newAdminPin);
	}

	@Override
	public int modifyUserPin(String oldUserPin, String newUserPin) throws WSecurityEngineException
	{
		if(oldUserPin==null||newUserPin==null)
			throw new WSecurityEngineException(1020,"modifyUserPin参数输入为空");
		return wirelessInterface.modifyUserPin(oldUserPin,newUserPin);
	}

	@Override
	public int unLockDevice(String userPin, String containerName) throws WSecurityEngineException
	{
		// Both values are required. The message appends containerName, not the PIN.
		if(containerName==null||userPin==null)
			throw new WSecurityEngineException(1020,"unLockDevice参数输入为空 userPin"+containerName);
		return wirelessInterface.unLockDevice(userPin,containerName);
	}
}
