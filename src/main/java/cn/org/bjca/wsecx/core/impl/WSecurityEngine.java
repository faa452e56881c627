/*
 * Base engine for device access. Subclasses supply discovery, connection and environment setup.
 * bacaInterface and config are protected and never assigned here, so subclasses must set them
 * before the shared methods work. login, logout and finalizeEvn throw code 1010 while
 * bacaInterface is null. login, logout and finalizeEvn keep config's login flag in step with the
 * device, and isLogin reads it back. The load methods lazily build and cache one facade of each
 * kind around the same bacaInterface and config.
 */
package cn.org.bjca.wsecx.core.impl;

import android.content.Context;

import cn.org.bjca.wsecx.interfaces.BJCABLEWirelessInterface;
import cn.org.bjca.wsecx.interfaces.BJCAWirelessInterface;
import cn.org.bjca.wsecx.interfaces.BluetoothKeyListener;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.IWSecurityEngine;
import cn.org.bjca.wsecx.outter.WSecXAppInterface;
import cn.org.bjca.wsecx.outter.WSecXCertContainerInterface;
import cn.org.bjca.wsecx.outter.WSecXCounterSignerInterface;
import cn.org.bjca.wsecx.outter.WSecXDataInterface;
import cn.org.bjca.wsecx.outter.WSecXDevicePinInterface;
import cn.org.bjca.wsecx.outter.res.ContainerConfig;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public abstract class WSecurityEngine implements IWSecurityEngine
{
	protected BJCAWirelessInterface bacaInterface = null;
	
	protected BJCABLEWirelessInterface bleInterface = null;
	
	private WSecXAppInterface appInterface = null;
	
	private WSecXCertContainerInterface containerInterface = null;
	
	private WSecXDevicePinInterface devicePinInterface = null;
	
	private WSecXDataInterface dataInterface =null;
	
	private WSecXCounterSignerInterface counterSignerInterface = null;
	
	protected ContainerConfig config;

	
	protected abstract void loadContext() throws WSecurityEngineException;

	public abstract String getDeviceInfo(int type)
			throws WSecurityEngineException;

	public abstract int connectDevice(String containerName, String filter);

	public abstract boolean disconnectDevice();

	@Override
	public abstract void register(Context connectListener,
			BluetoothKeyListener keyListener);
	
	@Override
	public abstract void setContainerName(String containerName);
	
	@Override
	public abstract List<Map<String, String>> findDevices();
	
	@Override
	public abstract int setEnv(Context context)  throws WSecurityEngineException;

	@Override
	public abstract Vector<String> getContainerList() throws WSecurityEngineException;

	@Override
	public boolean finalizeEvn()  throws WSecurityEngineException{
		// The flag is cleared before the device call, so the engine reports logged out even if
		// finalizeEnv returns false.
		if(bacaInterface == null)
			throw new WSecurityEngineException(1010,"请先执行 init 初始化");
		config.setLogin(false);
		return bacaInterface.finalizeEnv();
	}

	
	@Override
	public boolean isLogin() {
		// True only when config and the interface are set, the device lists at least one
		// container, an alias is set and the flag is true. Any exception from the container query
		// counts as logged out.
		if(config!=null&&bacaInterface!=null){
			try {
				List<String> list = bacaInterface.getContainerList();
				if(list==null||list.size()==0)
					return false;
				if(config.getContainerAlias()==null)
					return false;
			} catch (Exception e) {
				return false;
			}
			return config.isLogin();
		}
		return false;
	}
	
	@Override
	public WSecXAppInterface loadWSecXAppInterface()
	{
		// Created on the first call and reused afterwards. If bacaInterface is still null at that
		// point, the facade receives null.
		if(appInterface == null)
		{
			appInterface = new WSecXAppInterfaceImpl(bacaInterface,config);
			
		}
		return appInterface;
	}
	
	@Override
	public WSecXCertContainerInterface loadWSecXCertContainerInterface()
	{
		if(containerInterface == null)
		{
			containerInterface = new WSecXCertContainerInterfaceImpl(bacaInterface,config);
		}
		return containerInterface;
	}
	
	@Override
	public WSecXCounterSignerInterface loadWSecXCounterSignerInterface()
	{
		if(counterSignerInterface == null)
		{
			counterSignerInterface = new WSecXCounterSignerInterfaceImpl(bacaInterface,config);	
		}
		return counterSignerInterface;
	}
	
	@Override
	public WSecXDataInterface loadWSecXDataInterface()
	{
		// The data facade stores the references it is given, so reassigning bacaInterface or
		// config later does not reach an already created facade.
		if(dataInterface == null)
		{
			dataInterface = new WSecXDataInterfaceImpl(bacaInterface,config);
		}
		return dataInterface;
	}
	
	@Override
	public WSecXDevicePinInterface loadWSecXDevicePinInterface()
	{
		if(devicePinInterface == null)
		{
			devicePinInterface = new WSecXDevicePinInterfaceImpl(bacaInterface,config);
		}
		return devicePinInterface;
	}
	
	@Override
	public int login(String userPwd) throws WSecurityEngineException
	{
		// A null password is checked first and returns 1020 instead of throwing, even when config
		// and the interface are missing.
		if (userPwd == null) {
			return 1020;
		}
		if(config == null)
			throw new WSecurityEngineException(1020, "login ContainerConfig 为空");
		if(bacaInterface == null)
			throw new WSecurityEngineException(1010,"请先执行 setEnv 初始化");
		int result = bacaInterface.login(userPwd);
		// Only an exact 0 sets the flag. Positive results are returned unchanged and leave the
		// flag as it was.
		if(result == 0){
			config.setLogin(true);
		}
		// map negative device results to engine error codes
		if (result < 0) {
			// For example, -1 becomes 1009, -2 becomes 1008, and any other negative such as -7
			// becomes 1006. A failed login does not clear the flag, so an earlier successful login
			// stays recorded.
			if (result == -1) {
				result = 1009;
			}else if(result == -2){
				result = 1008;
			}else{
				result = 1006;
			}
		}
		return result;
	}

	@Override
	public boolean logout() throws WSecurityEngineException {
		if(bacaInterface == null)
			throw new WSecurityEngineException(1010,"请先执行 init 初始化");
		// The flag is cleared before the device call, whatever logout returns.
		config.setLogin(false);
		return bacaInterface.logout();
	}
}
