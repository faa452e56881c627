/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.core.impl;

import cn.org.bjca.wsecx.interfaces.BJCAWirelessInterface;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.WSecXCertContainerInterface;
import cn.org.bjca.wsecx.outter.encoder.Base64;
import cn.org.bjca.wsecx.outter.res.ContainerConfig;

/**
 * Adapter for the certificate container onto the wireless interface; both calls need a logged-in
 * state (1001) and non-null arguments (1020).
 */
public class WSecXCertContainerInterfaceImpl implements WSecXCertContainerInterface {

	/**
	 * Receives each call once its checks have passed.
	 */
	private BJCAWirelessInterface wirelessInterface;
	/**
	 * Only its login flag is read here, so login state set elsewhere on the shared config decides
	 * whether these calls go through.
	 */
	private ContainerConfig config;

	public WSecXCertContainerInterfaceImpl(BJCAWirelessInterface wirelessInterface, ContainerConfig config) {
		this.wirelessInterface = wirelessInterface;
		this.config = config;
	}

	/**
	 * Login is checked before the arguments, so a logged-out caller gets 1001 even with a null
	 * name; the result code of the wireless interface is returned unchanged.
	 */
	@Override
	public int generateKeyPair(String containerName, int asymmAlg) throws WSecurityEngineException {
		if (!config.isLogin())
			throw new WSecurityEngineException(1001, "请重新pin码登录");
		if (containerName == null)
			throw new WSecurityEngineException(1020, "generateKeyPair参数输入为空");
		return wirelessInterface.generateKeyPair(containerName, asymmAlg);
	}

	/**
	 * The certificate arrives as Base64 text and is decoded to raw bytes before it is handed on;
	 * malformed Base64 fails in the decoder with an unchecked exception, not a
	 * WSecurityEngineException.
	 */
	@Override
	public int importCertificate(String containerName, int keyType, String cert) throws WSecurityEngineException {
		if (!config.isLogin())
			throw new WSecurityEngineException(1001, "请重新pin码登录");
		if (containerName == null || cert == null)
			throw new WSecurityEngineException(1020, "importCertificate参数输入为空");
		return wirelessInterface.importCertificate(containerName, keyType, Base64.decode(cert));
	}
}
