/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.core.impl;

import cn.org.bjca.wsecx.interfaces.BJCAWirelessInterface;
import cn.org.bjca.wsecx.outter.WSecXCounterSignerInterface;
import cn.org.bjca.wsecx.outter.res.ContainerConfig;

/** Counter-signing over the wireless interface (no counter-sign call is made by the app). */
public class WSecXCounterSignerInterfaceImpl implements WSecXCounterSignerInterface {

	private BJCAWirelessInterface wirelessInterface;
	private ContainerConfig config;

	/**
	 * Holds the same interface and config as the other adapters. The counter-sign interface
	 * declares no methods.
	 */
	public WSecXCounterSignerInterfaceImpl(BJCAWirelessInterface wirelessInterface, ContainerConfig config) {
		this.wirelessInterface = wirelessInterface;
		this.config = config;
	}
}
