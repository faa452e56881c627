/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.core.impl;

import android.content.Context;

import cn.org.bjca.wsecx.interfaces.BJCAWirelessInterface;
import cn.org.bjca.wsecx.interfaces.BluetoothKeyListener;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.res.ContainerConfig;
import cn.org.bjca.wsecx.soft.SoftWirelessImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/** The engine over the soft key (SoftWirelessImpl): keys and certificates kept in the app's own storage. */
public class SoftWSecurityEngine extends WSecurityEngine {

	/**
	 * Set by register or setEnv; loadContext throws 1010 while it is still null.
	 */
	private Context context;

	/**
	 * Each call builds a new SoftWirelessImpl and a new SOFT ContainerConfig, which starts with no
	 * container alias and logged out, so earlier choices are dropped.
	 */
	@Override
	protected void loadContext() throws WSecurityEngineException {
		if (context == null)
			throw new WSecurityEngineException(1010, "请先执行 setEnv 初始化");
		bacaInterface = new SoftWirelessImpl();
		bacaInterface.setEnv(context);
		config = new ContainerConfig(BJCAWirelessInterface.SOFT);
	}

	/**
	 * Throws 1010 until setEnv has created bacaInterface.
	 */
	@Override
	public String getDeviceInfo(int type) throws WSecurityEngineException {
		if (bacaInterface == null)
			throw new WSecurityEngineException(1010, "请先执行 setEnv 初始化");
		return bacaInterface.getDeviceInfo(type);
	}

	/**
	 * A soft key has no device to reach: this only records the container in the config made by
	 * setEnv and reports 1.
	 */
	@Override
	public int connectDevice(String containerName, String filter) {
		setContainerName(containerName);
		return 1;
	}

	@Override
	public boolean disconnectDevice() {
		return true;
	}

	/**
	 * Only the Context is kept; the key listener is ignored.
	 */
	@Override
	public void register(Context connectListener, BluetoothKeyListener keyListener) {
		context = connectListener;
	}

	@Override
	public void setContainerName(String containerName) {
		config.setContainerAlias(containerName);
	}

	@Override
	public List<Map<String, String>> findDevices() {
		return new ArrayList<Map<String, String>>();
	}

	/**
	 * The context has to be stored before loadContext, which reads it; returns 1 on success, and
	 * failures come as exceptions.
	 */
	@Override
	public int setEnv(Context context) throws WSecurityEngineException {
		this.context = context;
		loadContext();
		return 1;
	}

	/**
	 * Throws 1010 before setEnv, as getDeviceInfo does.
	 */
	@Override
	public Vector<String> getContainerList() throws WSecurityEngineException {
		if (bacaInterface == null)
			throw new WSecurityEngineException(1010, "请先执行 setEnv 初始化");
		return bacaInterface.getContainerList();
	}
}
